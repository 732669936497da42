package randomsource;

import java.util.Random;

import app.worker.LocaleUtils;

public final class ThreadLocalRandomSource extends RandomSourceBase {
    public final RandomStorage storage = new RandomStorage();

    @Override // randomsource.RandomSourceBase
    public final Random random() {
        RandomStorage obj = this.storage;
        Object obj2 = obj.get();
        LocaleUtils.checkNotNullNpe(obj2, "implStorage.get()");
        return (Random) obj2;
    }
}
