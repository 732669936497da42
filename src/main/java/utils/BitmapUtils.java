/*
 * Wraps the utilcode ImageUtils helpers that decode an image file and turn a bitmap into a
 * drawable, and draws rounded-corner copies of bitmaps. decodeFile, fromFile and decode give the
 * same result, and placeholder goes through toDrawable.
 */
package utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.ImageUtils;

import java.io.File;

public class BitmapUtils {
    /** The decoded image, or null when the file is missing or no image. */
    public static Bitmap decodeFile(File file) {
        return ImageUtils.getBitmap(file);
    }

    public static Bitmap fromFile(File file) {
        return decodeFile(file);
    }

    public static Bitmap decode(File file) {
        return decodeFile(file);
    }

    public static Drawable toDrawable(Bitmap bitmap) {
        return ImageUtils.bitmap2Drawable(bitmap);
    }

    public static Drawable placeholder(Bitmap bitmap) {
        return toDrawable(bitmap);
    }

    /** A copy with corners rounded by the radius in pixels; null stays null. */
    public static Bitmap roundBitmap(Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        // ARGB_8888 has an alpha channel, so the cut-off corners of the result can stay
        // transparent.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // SRC_IN keeps the source's pixels only where the rounded rectangle was already drawn, so
        // the rectangle must be drawn before the bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return result;
    }
}
