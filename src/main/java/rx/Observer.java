/*
 * Receiver of a disposable handle, values, an error and completion.
 */
package rx;

import rx.disposables.Disposable;

public interface Observer<T> {
    void onSubscribe(Disposable disposable);

    void onNext(T value);

    void onError(Throwable e);

    void onComplete();
}
