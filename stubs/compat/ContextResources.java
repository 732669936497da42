package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Stands in for androidx.core ContextCompat under the renamed name; hands on to it. */
public class ContextResources {
    public static final Object syncObject = new Object();

    public static class ColorAccess {
        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }

    public static class DrawableAccess {
        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
