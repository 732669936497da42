/*
 * Per-thread store that lazily gives each thread its own Random.
 */
package randomsource;

import java.util.Random;

public final class RandomStorage extends ThreadLocal<Random> {
    @Override
    public final Random initialValue() {
        return new Random();
    }
}
