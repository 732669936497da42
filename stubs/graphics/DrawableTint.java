package graphics;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/** Stands in for androidx.core DrawableCompat under the renamed name; hands on to it. */
public class DrawableTint {
    public static class Tinter {
        public static void setTint(Drawable drawable, int tint) {
            DrawableCompat.setTint(drawable, tint);
        }
    }
}
