/*
 * Gives each thread its own Random: the thread's first getRandom call creates one through
 * initialValue, and later calls reuse it.
 */
package app.random;

import java.util.Random;

/**
 * 按线程缓存 Random 的随机数据源
 */
public final class ThreadLocalRandomSource extends PlatformRandomSource {
    public final ThreadLocal<Random> implStorage = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    @Override
    public Random getRandom() {
        return implStorage.get();
    }
}
