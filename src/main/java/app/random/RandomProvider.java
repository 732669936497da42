package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

import randomsource.RandomSourceBase;

/**
 * Provides a Random that belongs to the calling thread.
 */
public final class RandomProvider extends RandomSourceBase {
    @Override
    public final Random random() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // Passes the value and a label to Intrinsics.checkNotNullExpressionValue before it is returned.
        Intrinsics.checkNotNullExpressionValue(random, "current()");
        return random;
    }
}
