/*
 * Serves ints from the calling thread's own Random, passing it through LocaleUtils.checkNotNullNpe
 * before use.
 */
package randomsource;

import java.util.Random;

import app.worker.LocaleUtils;

public final class ThreadLocalRandomSource extends RandomSourceBase {
    public final RandomStorage storage = new RandomStorage();

    @Override
    public final Random random() {
        Random random = this.storage.get();
        LocaleUtils.checkNotNullNpe(random, "implStorage.get()");
        return random;
    }
}
