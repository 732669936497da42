package lifecycle;

/** A pool factory: makes a new instance on each call. */
public interface LifecycleListener {
    /**
     * The result is typed Object, so callers cast it themselves.
     */
    Object create();
}
