package rx.disposables;

/**
 * A handle that cancels work it was given for.
 */
public interface Disposable {
    /**
     * ScheduledRunnable also calls this itself once its task ends.
     */
    void dispose();
}
