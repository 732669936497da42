package app.scheduling;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import io.reactivex.internal.util.ExceptionHelper;

import l5.f_2;

/**
 * Holds the single handler-backed scheduler for the main thread, resolved once when the class is
 * first loaded.
 */
public final class MainScheduler {
    public static final HandlerScheduler scheduler;

    static {
        HandlerScheduler holderScheduler;
        try {
            holderScheduler = MainSchedulerHolder.scheduler;
            if (holderScheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            // Any failure while resolving the holder is rethrown through ExceptionHelper.wrapOrThrow, so class
            // initialization fails rather than leaving a null scheduler.
            throw ExceptionHelper.wrapOrThrow(e);
        }
        scheduler = holderScheduler;
    }

    public static f_2 getMainScheduler() {
        HandlerScheduler scheduler = MainScheduler.scheduler;
        Objects.requireNonNull(scheduler, "scheduler == null");
        return scheduler;
    }

    // Scheduler bound to the main thread's looper.
    public static final class MainSchedulerHolder {
        /**
         * Nested holder class, so the main-looper Handler is created only when this field is first
         * read.
         */
        public static final HandlerScheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
