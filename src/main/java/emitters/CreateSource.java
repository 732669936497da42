package emitters;

import rx.ObservableSource;
import rx.Subscriber;

import reactive.RxTask;

/**
 * Hands the subscriber to the source through an Emitter; whatever the source throws goes to
 * onError.
 */
public final class CreateSource<T> extends RxTask<T> {
    public final ObservableSource<T> source;

    public CreateSource(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> subscriber) {
        // Called before the source gets the emitter, so the subscriber is started before any
        // signal.
        subscriber.onStart();
        try {
            source.subscribe(new Emitter<>(subscriber));
        } catch (Throwable error) {
            // Any Throwable from the source, Errors included, goes here instead of propagating to
            // the caller.
            subscriber.onError(error);
        }
    }

    /** The source's side: complete() ends the task. */
    public static final class Emitter<T> implements rx.Publisher<T> {
        public final Subscriber<? super T> subscriber;

        public Emitter(Subscriber<? super T> subscriber) {
            this.subscriber = subscriber;
        }

        public void complete() {
            subscriber.onComplete();
        }
    }
}
