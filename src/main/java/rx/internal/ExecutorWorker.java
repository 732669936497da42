/*
 * A scheduler worker backed by one dedicated thread: scheduled runnables run there in submission
 * order, and disposing stops the thread.
 */
package rx.internal;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.disposables.Disposable;

/**
 * Worker on its own single thread; disposing it shuts the thread down.
 */
public final class ExecutorWorker extends Scheduler.Worker {
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public volatile boolean disposed;

    @Override
    public Disposable schedule(Runnable run, TimeUnit unit) {
        final Future<?> future = executor.submit(run);
        // Cancelling interrupts the runnable if it is already running and does nothing once it has
        // finished.
        return () -> future.cancel(true);
    }

    @Override
    public void dispose() {
        disposed = true;
        executor.shutdownNow();
    }
}
