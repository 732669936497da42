package a0;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Stands in for androidx.core's ContextCompat under an obfuscated name: the drawable lookup
 * SingleAppWidget calls, handed on to the real ContextCompat.
 */
public final class ResourceHolder {
    public static Object theme;

    public static final class DrawableLoader {
        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
