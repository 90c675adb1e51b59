/*
 * Supplies bits by taking the next int from the Random the subclass returns on each call.
 */
package app.random;

import java.util.Random;

/**
 * A random source whose bits come from a platform Random.
 */
public abstract class PlatformRandomSource extends RandomSource {

    public abstract Random getRandom();

    @Override
    public int nextBits() {
        return getRandom().nextInt();
    }
}
