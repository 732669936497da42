/*
 * Adapts a callback-style task to an RxJava Observable: toObservable wraps subscribeActual in
 * Observable.create and forwards each event to the emitter. subscribeOn and observeOn build that
 * Observable, apply the RxJava operator and wrap the result in Chained, whose toObservable returns
 * it unchanged, so calls can be stacked. subscribe then bridges the chain back to an rx Observer.
 */
package reactive;

import rx.ObservableSource;
import rx.Observer;
import rx.Subscriber;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import emitters.CreateSource;

/**
 * A task that reports to a Subscriber when subscribed; subscribeOn/observeOn move the work and
 * the results to other threads (RxJava does the scheduling).
 */
public abstract class RxTask<T> {

    public abstract void subscribeActual(Subscriber<? super T> subscriber);

    public static <T> RxTask<T> fromCallable(ObservableSource<T> source) {
        // Wraps source in CreateSource, the concrete task that implements subscribeActual for it.
        return new CreateSource<>(source);
    }

    public Observable<T> toObservable() {
        // Each subscription calls subscribeActual again, so the task's work runs once per
        // subscriber; onStart is not forwarded.
        return Observable.create(emitter -> subscribeActual(new Subscriber<T>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(T value) {
                emitter.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                emitter.onError(error);
            }

            @Override
            public void onComplete() {
                emitter.onComplete();
            }
        }));
    }

    public RxTask<T> subscribeOn(Scheduler scheduler) {
        return new Chained<>(toObservable().subscribeOn(scheduler));
    }

    public RxTask<T> observeOn(Scheduler scheduler) {
        return new Chained<>(toObservable().observeOn(scheduler));
    }

    public void subscribe(final Observer<? super T> observer) {
        toObservable().subscribe(new io.reactivex.Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Disposal is exposed to the observer as a lambda that disposes the RxJava
                // subscription.
                observer.onSubscribe(d::dispose);
            }

            @Override
            public void onNext(T value) {
                observer.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }

    /** A task already turned into an RxJava chain. */
    static final class Chained<T> extends RxTask<T> {
        final Observable<T> source;

        Chained(Observable<T> source) {
            this.source = source;
        }

        @Override
        public Observable<T> toObservable() {
            return source;
        }

        @Override
        public void subscribeActual(Subscriber<? super T> subscriber) {
            // onStart comes before any event, then the three callbacks are attached to the wrapped
            // chain.
            subscriber.onStart();
            source.subscribe(subscriber::onNext, subscriber::onError, subscriber::onComplete);
        }
    }
}
