package holder;

/**
 * Mutable holder pairing a value with an event type code, with no synchronization.
 */
public final class MessageEvent {
    public Object value;
    public int type;
}
