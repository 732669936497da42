/*
 * Receiver of start, value, error and completion signals.
 */
package rx;

public interface Subscriber<T> {
    void onError(Throwable th);

    void onComplete();

    void onNext(T t);

    void onStart();
}
