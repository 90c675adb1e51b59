/*
 * Checks that RandomSource.Default draws its bits from the platform source, which keeps one Random
 * per thread. Seeding the current thread's slot and replaying a twin Random with the same seed
 * shows which generator is used. The serialization round trip shows that a deserialized Default
 * still reads that same per-thread generator.
 */
package app.random;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class RandomSourceTest {

    @Test
    public void defaultDrawsFromPerThreadPlatformRandom() throws Exception {
        assertTrue(RandomSource.platformRandom instanceof ThreadLocalRandomSource);
        ThreadLocalRandomSource platform = (ThreadLocalRandomSource) RandomSource.platformRandom;
        // With this thread's Random replaced by a seeded one, each nextBits must equal the twin's
        // next nextInt.
        platform.implStorage.set(new Random(7));
        Random expected = new Random(7);
        assertEquals(expected.nextInt(), RandomSource.Default.nextBits());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(RandomSource.Default);
        }
        RandomSource copy = (RandomSource) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The copy continues at the second value of the sequence, so it shares the thread's
        // generator.
        assertEquals(expected.nextInt(), copy.nextBits());

        Random mine = platform.getRandom();
        assertSame(mine, platform.getRandom());
        AtomicReference<Random> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(platform.getRandom()));
        thread.start();
        thread.join();
        // Repeated calls on one thread return the same Random, and another thread gets a different
        // one.
        assertNotSame(mine, other.get());
    }
}
