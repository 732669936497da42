// Stands in for RxJava's MaybeObserver under its obfuscated name: b onSubscribe, c onSuccess, a onError.
package l5;

public interface b_2 {
    void b();

    void c(Object value);

    void a(Throwable error);

    void onComplete();
}
