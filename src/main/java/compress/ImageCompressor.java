/*
 * CompressorBuilder collects settings and sources, the constructor copies them once, and compress
 * turns one ImageSource into a File, which CompressTask calls off the main thread. compress reads
 * the whole source into memory a single time, so the size test, the bounds pass, the pixel decode
 * and the EXIF read all work on the same bytes. Listener calls go through handler, which is bound
 * to the main looper.
 */
package compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import imagecompress.LubanDefaults;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import callbacks.CompressListener;

/**
 * Shrinks images to JPEG files in cacheDir: images up to ignoreBy KB that have a file are kept,
 * others are sampled down until their longer side is at most MAX_SIDE pixels, turned upright by
 * their EXIF orientation and written with the given quality.
 */
public final class ImageCompressor {
    /**
     * Sampling only halves, so the long side ends up roughly between MAX_SIDE/2 and MAX_SIDE,
     * unless the source is smaller already.
     */
    public static final int MAX_SIDE = 1920;

    public final String cacheDir;
    /**
     * In KB; compared against the byte count as ignoreBy * 1024.
     */
    public final int ignoreBy;
    public final int quality;
    public final CompressListener listener;
    public final ArrayList<ImageSource> providers;
    /**
     * Bound to the main looper so CompressTask can post listener calls onto the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ImageCompressor(CompressorBuilder builder) {
        this.cacheDir = builder.cacheDir;
        this.ignoreBy = builder.ignoreBy;
        this.quality = builder.quality;
        this.listener = builder.listener;
        // The builder's own list, not a copy, so sources added to it later show up here too.
        this.providers = builder.sources;
    }

    public final File compress(Context context, ImageSource source) throws IOException {
        byte[] data;
        try (InputStream in = source.open()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of stream; the whole image then
            // sits in memory.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        }
        String path = source.getPath();
        // A small image with a real file is returned as it is, with no copy; with the default 100,
        // a 90,000-byte file is under 102,400 and kept. A source whose path is null or not a file
        // is always re-encoded, however small. The 1024L makes the product a long, so it cannot
        // overflow int.
        if (data.length <= ignoreBy * 1024L && path != null && new File(path).isFile()) {
            return new File(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills only outWidth and outHeight and allocates no pixels; bytes that are not
        // an image make the loop stop at once, and the null decode below reports it.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        // Example 4000x3000: 4000/1 and 4000/2=2000 both exceed 1920, 4000/4=1000 does not, so
        // sample is 4 and the bitmap is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        // A fresh Options clears inJustDecodeBounds, so this pass returns real pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        // A camera photo may be stored sideways with its turn in EXIF, which a JPEG written from
        // the bitmap would lose.
        int degrees = new ExifInterface(new ByteArrayInputStream(data)).getRotationDegrees();
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // Builds a rotated copy; for 90 or 270 degrees width and height swap, and filter true
            // smooths the resampling.
            Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The unturned bitmap is freed at once, not left for the garbage collector.
            bitmap.recycle();
            bitmap = turned;
        }
        File dir = new File(cacheDir);
        // Creates cacheDir and any parents if they are absent; if that fails, opening the output
        // stream below throws.
        dir.mkdirs();
        // Joins the current millis and the source's hash, made non-negative, so two sources
        // written in the same millisecond usually get different names.
        File file = new File(dir, System.currentTimeMillis() + "_" + Math.abs(source.hashCode()) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // quality is the JPEG quality from 0 to 100; the builder starts it at 60.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        return file;
    }

    /**
     * A mutable settings holder: callers set its fields directly, and the ImageCompressor
     * constructor reads them once.
     */
    public static final class CompressorBuilder {
        public final Context context;
        public final ArrayList<ImageSource> sources = new ArrayList<>();
        /**
         * Has no default and must be set before compress runs, because new File(null) throws.
         */
        public String cacheDir;
        public int ignoreBy = LubanDefaults.IGNORE_BY;
        public int quality = 60;
        public CompressListener listener;

        public CompressorBuilder(Context context) {
            this.context = context;
        }
    }
}
