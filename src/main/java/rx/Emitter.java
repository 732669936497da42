/*
 * Callback contract for pushing values, a start signal and errors.
 */
package rx;

public interface Emitter<T> {

    void onNext(T value);

    void onStart();

    void onError(Throwable t);
}
