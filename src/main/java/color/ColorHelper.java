/*
 * Thin static wrappers over ColorUtils that blend one colour over another and replace a colour's
 * alpha.
 */
package color;

import androidx.core.graphics.ColorUtils;

public class ColorHelper {
    public static final ThreadLocal<double[]> tempArray = new ThreadLocal<>();

    public static int compositeColors(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    /**
     * alpha runs from 0 to 255 and replaces the colour's existing alpha byte instead of scaling
     * it.
     */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
