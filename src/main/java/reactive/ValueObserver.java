package reactive;

/**
 * Receives the end of a one-shot query: a value (onSuccess), no value (onComplete) or an error.
 */
public interface ValueObserver {
    void onSuccess(Object value);

    /**
     * Called in place of onSuccess when the query finds no value.
     */
    void onComplete();

    void onError(Throwable error);
}
