package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import r6.l_2;

/**
 * Provides a Random that belongs to the calling thread.
 */
public final class RandomProvider extends l6.a_2 {
    @Override
    public final Random b() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // Passes the value and a label to r6.l_2.l before it is returned.
        l_2.l(random, "current()");
        return random;
    }
}
