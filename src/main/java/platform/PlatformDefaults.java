/*
 * One shared instance hands out the app's default random source, a new ThreadLocalRandomSource on
 * every call.
 */
package platform;

import app.random.RandomSource;
import app.random.ThreadLocalRandomSource;

/**
 * The defaults of the platform the app runs on.
 */
public final class PlatformDefaults {
    public static final PlatformDefaults current = new PlatformDefaults();

    public RandomSource defaultRandom() {
        return new ThreadLocalRandomSource();
    }
}
