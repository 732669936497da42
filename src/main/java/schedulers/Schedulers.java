package schedulers;

import static io.reactivex.schedulers.Schedulers.io;

/**
 * The schedulers the app runs its tasks on: io for database and file work.
 */
public final class Schedulers {
    /**
     * Created once at class load and shared by every task that needs io.
     */
    public static final io.reactivex.Scheduler io = io();

    /** The scheduler a task runs on when none is given: the caller's own thread. */
    public static final Scheduler defaultScheduler = new Scheduler();

    private Schedulers() {
    }

    public static final class Scheduler {
    }
}
