// Stands in for RxJava's RxJavaPlugins under its obfuscated name (b = onError).
package z5;

import io.reactivex.plugins.RxJavaPlugins;

public final class a_2 {
    private a_2() {
    }

    public static void b(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
