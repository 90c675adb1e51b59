/*
 * Abstract source of int random bits. Default forwards each nextBits call to platformRandom, which
 * is fetched once from the platform defaults when the class initializes.
 */
package app.random;

import java.io.Serializable;

/**
 * A source of random bits.
 *
 */
public abstract class RandomSource {
    public static final SerializableDefault Default = new SerializableDefault();
    public static final RandomSource platformRandom = platform.PlatformDefaults.current.defaultRandom();

    public abstract int nextBits();

    /**
     * Has no fields, so serializing it stores no state.
     */
    public static final class SerializableDefault extends RandomSource
            implements Serializable {
        @Override
        public int nextBits() {
            return RandomSource.platformRandom.nextBits();
        }
    }
}
