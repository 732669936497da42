// Stands in for RxJava's Completable.fromAction under its obfuscated name: runs the action, then completes.
package u5;

import io.reactivex.Maybe;

public class b_2 extends e4.u_2 {
    public b_2(Runnable action) {
        super(Maybe.fromRunnable(action));
    }
}
