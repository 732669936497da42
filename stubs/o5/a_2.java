// Stands in for RxJava's CompositeException (final there) under its obfuscated name; the real one is the cause.
package o5;

import io.reactivex.exceptions.CompositeException;

import java.util.List;

public class a_2 extends RuntimeException {
    public a_2(List<Throwable> errors) {
        super(errors.size() + " exceptions occurred.", new CompositeException(errors));
    }
}
