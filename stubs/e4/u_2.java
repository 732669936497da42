// Stands in for RxJava's Maybe under its obfuscated name (the DAOs' return type): a Maybe that runs
// when subscribed, on the caller's thread unless o (subscribeOn) / f (observeOn) moved it.
package e4;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import reactive.ValueObserver;

public class u_2 {
    public final Maybe<Object> maybe;

    @SuppressWarnings("unchecked")
    public u_2(Maybe<?> maybe) {
        this.maybe = (Maybe<Object>) maybe;
    }

    public u_2 o(Scheduler scheduler) {
        return new u_2(maybe.subscribeOn(scheduler));
    }

    public u_2 f(Scheduler scheduler) {
        return new u_2(maybe.observeOn(scheduler));
    }

    public void j(final l5.b_2 observer) {
        maybe.subscribe(new MaybeObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable is not passed on, so the observer cannot cancel, unlike RxJava's
                // MaybeObserver.onSubscribe.
                observer.b();
            }

            @Override
            public void onSuccess(Object value) {
                observer.c(value);
            }

            @Override
            public void onError(Throwable e) {
                observer.a(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }

    public void subscribe(ValueObserver observer) {
        maybe.subscribe(observer::onSuccess, observer::onError, observer::onComplete);
    }

    public void observe(ValueObserver observer) {
        subscribe(observer);
    }

    /** A value is onNext then onComplete; no value is onComplete. */
    public void subscribe(rx.Subscriber<Object> subscriber) {
        subscriber.onStart();
        maybe.subscribe(value -> {
            subscriber.onNext(value);
            subscriber.onComplete();
        }, subscriber::onError, subscriber::onComplete);
    }

    public void subscribe(rx.Emitter<Object> emitter) {
        emitter.onStart();
        maybe.subscribe(emitter::onNext, emitter::onError, () -> { });
    }
}
