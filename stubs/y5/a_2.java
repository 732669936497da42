// Stands in for RxJava's ExceptionHelper under its obfuscated name.
package y5;

import io.reactivex.internal.util.ExceptionHelper;

public final class a_2 {
    private a_2() {
    }

    public static RuntimeException a(Throwable error) {
        return ExceptionHelper.wrapOrThrow(error);
    }
}
