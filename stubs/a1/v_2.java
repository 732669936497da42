// Stands in for Room's Maybe factory (Maybe.fromCallable over a DAO query) under its obfuscated name.
package a1;

import java.util.concurrent.Callable;

public final class v_2 {
    private v_2() {
    }

    public static e4.u_2 a(Callable<?> callable) {
        return new t5.a_2<>(callable);
    }
}
