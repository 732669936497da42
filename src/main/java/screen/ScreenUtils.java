package screen;

import android.content.Context;

import app.worker.LocaleUtils;

/**
 * Screen measurements, read from the display metrics LocaleUtils provides.
 */
public class ScreenUtils {
    /** Full display height in pixels, system bars included. */
    public static int getScreenHeight(Context context) {
        return LocaleUtils.getDisplayMetrics().heightPixels;
    }
}
