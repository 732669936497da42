/*
 * Adapts a Callable into a single-value RxTask and also exposes it as a Callable itself. On
 * subscription it calls onStart, runs the source directly within subscribeActual, and then
 * delivers the outcome. A non-null result goes to onNext, a null result to onComplete, and a
 * thrown error to onError. A fresh disposable is checked before each step.
 */
package app.observable;

import java.util.concurrent.Callable;

import disposables.CallbackDisposable;

import errors.ErrorReporter;

import reactive.RxTask;

import rx.Subscriber;

import schedulers.Schedulers;

import views.ViewFinder;

public final class CallableObservable<T> extends RxTask<T> implements Callable<T> {
    public final Callable<? extends T> source;

    public CallableObservable(Callable<? extends T> callable) {
        this.source = callable;
    }

    @Override
    public final T call() throws Exception {
        return this.source.call();
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> subscriber) {
        Schedulers.Scheduler scheduler = Schedulers.defaultScheduler;
        CallbackDisposable disposable = new CallbackDisposable(scheduler);
        subscriber.onStart();
        if (!disposable.isDisposed()) {
            Object result;
            try {
                result = this.source.call();
            } catch (Throwable throwable) {
                ViewFinder.throwIfFatal(throwable);
                // Once disposed, the error can no longer reach the subscriber and is sent to
                // ErrorReporter instead.
                if (!disposable.isDisposed()) {
                    subscriber.onError(throwable);
                } else {
                    ErrorReporter.report(throwable);
                }
                return;
            }
            if (!disposable.isDisposed()) {
                // A null result ends the subscription without a value.
                if (result == null) {
                    subscriber.onComplete();
                } else {
                    subscriber.onNext((T) result);
                }
            }
        }
    }
}
