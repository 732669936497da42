// Stands in for RxAndroid's AndroidSchedulers under its obfuscated name: the main-thread scheduler.
package m5;

import app.scheduling.MainScheduler;

public final class a_2 {
    private a_2() {
    }

    public static l5.f_2 a() {
        return MainScheduler.getMainScheduler();
    }
}
