/*
 * Runs tasks on workers made by subclasses. scheduleDirect creates a fresh worker per task, wraps
 * the task in a ScheduledRunnable, and hands the wrapper back as the task's Disposable. After the
 * task ends, normally or by exception, the wrapper disposes its worker, so a worker from
 * scheduleDirect serves one task.
 */
package rx;

import java.util.concurrent.TimeUnit;

import rx.disposables.Disposable;

import rx.internal.ExecutorWorker;

public abstract class Scheduler {

    /**
     * Read once from a system property; when true, now() is based on System.nanoTime instead of
     * wall-clock time.
     */
    public static boolean useNanoTime = Boolean.getBoolean("rx2.scheduler.use-nanotime");

    // The drift tolerance property is read but its value is not kept.
    static {
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));
    }

    public abstract Worker createWorker();

    public Disposable scheduleDirect(Runnable run) {
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        Worker worker = createWorker();
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(run, worker);
        worker.schedule(scheduledRunnable, timeUnit);
        return scheduledRunnable;
    }
    
    public Disposable schedule(Runnable run) {
        return scheduleDirect(run);
    }

    public static final class ScheduledRunnable implements Disposable, Runnable {
        public final Runnable task;
        public final Worker worker;
        public Thread runner;

        public ScheduledRunnable(Runnable runnable, Worker worker) {
            this.task = runnable;
            this.worker = worker;
        }

        @Override
        public final void run() {
            this.runner = Thread.currentThread();
            try {
                this.task.run();
            } finally {
                // Runs in finally so the worker is released even when the task throws. runner is
                // cleared only after disposal, so dispose still sees the current thread.
                dispose();
                this.runner = null;
            }
        }

        @Override
        public final void dispose() {
            ExecutorWorker executorWorker;
            // On the task's own thread, an ExecutorWorker is stopped here with shutdown(), which
            // lets the running task finish; the disposed flag makes this happen only once. Any
            // other caller goes through worker.dispose().
            if (this.runner == Thread.currentThread() && (this.worker instanceof ExecutorWorker)) {
                executorWorker = (ExecutorWorker)this.worker;
                if(!((executorWorker).disposed)) {
                    executorWorker.disposed = true;
                    executorWorker.executor.shutdown();
                }
            } else {
                this.worker.dispose();
            }
        }
    }

    public abstract static class Worker implements Disposable {
        public abstract Disposable schedule(Runnable run, TimeUnit unit);

        public Disposable schedule(Runnable run) {
            return schedule(run, TimeUnit.NANOSECONDS);
        }

        public final long now() {
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            long currentTimeMillis;
            TimeUnit timeUnit2;
            if (!useNanoTime) {
                currentTimeMillis = System.currentTimeMillis();
                timeUnit2 = timeUnit;
            } else {
                currentTimeMillis = System.nanoTime();
                timeUnit2 = TimeUnit.NANOSECONDS;
            }
            // Always milliseconds: with nanoTime, 5_000_000 ns becomes 5 ms, and that value has an
            // arbitrary origin rather than the epoch.
            return timeUnit.convert(currentTimeMillis, timeUnit2);
        }
    }
}
