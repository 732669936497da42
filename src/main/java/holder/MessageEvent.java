package holder;

/**
 * Mutable holder pairing a value with a count, with no synchronization.
 */
public final class MessageEvent {
    public Object value;
    public int count;
}
