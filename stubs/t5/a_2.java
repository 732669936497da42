// Stands in for RxJava's MaybeFromCallable under its obfuscated name: a null result completes empty.
package t5;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

public class a_2<T> extends e4.u_2 {
    public a_2(Callable<? extends T> callable) {
        super(Maybe.fromCallable(callable));
    }
}
