// Stands in for RxJava's Schedulers under its obfuscated name: a = io().
package a6;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    public static final Scheduler a = Schedulers.io();

    private a_2() {
    }
}
