package errors;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Reports an error nobody is left to receive.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        // Goes to the global RxJava error handler; with none set, the thread's uncaught exception
        // handler gets it.
        RxJavaPlugins.onError(error);
    }
}
