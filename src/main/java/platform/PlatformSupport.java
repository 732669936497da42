/*
 * Shared helper that records one throwable as suppressed by another.
 */
package platform;

public class PlatformSupport {
    public static final PlatformSupport instance = new PlatformSupport();

    public void addSuppressed(Throwable target, Throwable exception) {
        target.addSuppressed(exception);
    }
}
