// Stands in for RxJava's Scheduler under its obfuscated name: a real io.reactivex.Scheduler whose
// work goes through a() (worker) and c(Runnable) (direct task).
package l5;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class f_2 extends Scheduler {
    public abstract b_2 a();

    public abstract n5.b_2 c(Runnable run);

    @Override
    public Worker createWorker() {
        return a();
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        // Delay is dropped, unlike RxJava, which runs the task after it.
        return c(run);
    }

    /** Worker: e schedules, b disposes. */
    public abstract static class b_2 extends Scheduler.Worker {
        public abstract n5.b_2 e(Runnable run, TimeUnit unit);

        public abstract void b();

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            // Delay is dropped here too.
            return e(run, unit);
        }

        @Override
        public void dispose() {
            b();
        }

        @Override
        public boolean isDisposed() {
            return false;
        }
    }
}
