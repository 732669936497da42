package logging;

import android.util.Log;

/**
 * The app's one logger: every level writes to Android's log under one tag.
 */
public final class Logger {
    private static final String TAG = "CountDown";

    private Logger() {
    }

    /**
     * log and info both write at info level. print and debug both write at debug level.
     */
    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void print(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
