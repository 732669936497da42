package disposables;

import rx.disposables.Disposable;

import schedulers.Schedulers;

/**
 * The handle of one callable run; once disposed, the run reports nothing more.
 */
public final class CallbackDisposable implements Disposable {
    public final Schedulers.Scheduler scheduler;
    /**
     * Volatile, so a dispose() on one thread is seen by the run on another.
     */
    public volatile boolean disposed;

    public CallbackDisposable(Schedulers.Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        // Only sets the flag; work already running is not interrupted.
        disposed = true;
    }
}
