package top.bradarix.countdown.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts UpdateWidgetService, which refreshes both widget types every second.
 */
public final class WidgetUpdater {

    private WidgetUpdater() {
    }

    public static void update(Context context) {
        Intent intent = new Intent(context, UpdateWidgetService.class);
        // From Android O on the service posts its notification and runs in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service started this way must call startForeground soon, or the system stops the
            // app with an error.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
