// Stands in for RxJava's Disposable under its obfuscated name (b = dispose).
package n5;

import io.reactivex.disposables.Disposable;

public interface b_2 extends Disposable {
    void b();

    @Override
    default void dispose() {
        b();
    }

    @Override
    default boolean isDisposed() {
        // Always false, even after b(), unlike RxJava's disposables.
        return false;
    }
}
