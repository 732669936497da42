/*
 * Gives a Failure's exception; any other result, null included, gives null.
 */
package result;

import outcome.Outcome;

public class ResultUtils {
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Outcome.Failure ? ((Outcome.Failure) result).exception : null;
    }
}
