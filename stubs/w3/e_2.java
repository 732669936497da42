// Stands in for RxJava's Exceptions helper under its obfuscated name (x = throwIfFatal).
package w3;

import io.reactivex.exceptions.Exceptions;

public final class e_2 {
    private e_2() {
    }

    public static void x(Throwable error) {
        Exceptions.throwIfFatal(error);
    }
}
