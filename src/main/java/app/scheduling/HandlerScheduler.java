/*
 * Runs Runnables on the looper thread of a given Android Handler by wrapping each in a
 * HandlerRunnable that is posted as a Message callback with zero delay. c() posts straight to the
 * scheduler's handler. a() hands out HandlerWorker instances that share that handler and tag each
 * message with themselves, so disposing a worker removes every message it still has queued. Each
 * posted HandlerRunnable is also the disposable returned to the caller, and its b() takes its own
 * pending callback off the queue.
 */
package app.scheduling;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;

import l5.f_2;

import p5.c_2;

public final class HandlerScheduler extends f_2 {
    /**
     * Shared with every worker created by a(), so all tasks from this scheduler run on this
     * handler's looper.
     */
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final f_2.b_2 a() {
        // async is false, so messages from this worker are not marked asynchronous.
        return new HandlerWorker(handler, false);
    }

    @Override
    @SuppressLint("NewApi")
    public final n5.b_2 c(Runnable runnable) {
        // The delay is always zero: toMillis(0) gives 0 ms, so the task is queued behind already
        // pending messages rather than run inline.
        TimeUnit unit = TimeUnit.NANOSECONDS;
        Objects.requireNonNull(unit, "unit == null");
        Handler handler;
        HandlerRunnable task = new HandlerRunnable(handler = this.handler, runnable);
        // The Message's callback is task, so the Handler calls task.run() instead of
        // handleMessage; obj is left unset, so no worker's token-based removal touches it.
        Message message = Message.obtain(handler, task);
        this.handler.sendMessageDelayed(message, unit.toMillis(0L));
        return task;
    }

    public static final class HandlerRunnable implements Runnable, n5.b_2 {
        public volatile boolean disposed;
        public final Handler handler;
        public final Runnable task;

        public HandlerRunnable(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public final void b() {
            // Drops the still-pending Message whose callback is this runnable; if it has already
            // run, nothing is removed.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public final void run() {
            try {
                task.run();
            } catch (Throwable e) {
                // Failures are passed to RxJavaPlugins.onError instead of propagating, so one failing task does
                // not throw out of the looper.
                RxJavaPlugins.onError(e);
            }
        }
    }

    public static final class HandlerWorker extends f_2.b_2 {
        /**
         * Read both before and after posting in e(); volatile, so a dispose on another thread is
         * seen there.
         */
        public volatile boolean disposed;
        public final Handler handler;
        /**
         * When true, each posted Message is marked asynchronous, which lets it pass
         * synchronization barriers in the looper.
         */
        public final boolean async;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public final void b() {
            // The flag is set before removal so that an e() call racing with this one sees it on
            // its second check and removes its own task.
            disposed = true;
            // Removes all pending callbacks and messages whose obj token is this worker, which e()
            // sets on each message it posts.
            handler.removeCallbacksAndMessages(this);
        }

        // Posts the task without delay; the given unit is not used.
        @Override
        @SuppressLint("NewApi")
        public final n5.b_2 e(Runnable runnable, TimeUnit unit) {
            TimeUnit nanoseconds = TimeUnit.NANOSECONDS;
            c_2 empty = c_2.INSTANCE;
            Objects.requireNonNull(runnable, "run == null");
            Objects.requireNonNull(nanoseconds, "unit == null");
            // A disposed worker posts nothing and returns the c_2 instance instead of a task.
            if (disposed) {
                return empty;
            }
            Handler handler;
            HandlerRunnable task = new HandlerRunnable(handler = this.handler, runnable);
            Message message = Message.obtain(handler, task);
            // Tags the message with this worker so b() can remove it by token.
            message.obj = this;
            if (async) {
                message.setAsynchronous(true);
            }
            this.handler.sendMessageDelayed(message, nanoseconds.toMillis(0L));
            // Second check: if b() ran between the first check and the send, its removal may have
            // missed this message, so the task is pulled here.
            if (disposed) {
                this.handler.removeCallbacks(task);
                return empty;
            }
            return task;
        }
    }
}
