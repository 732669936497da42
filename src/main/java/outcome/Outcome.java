package outcome;

/** A result value; a failed one is a Failure holding its exception. */
public class Outcome {
    /**
     * Wraps the thrown exception. ResultUtils.exceptionOrNull takes it back out.
     */
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
