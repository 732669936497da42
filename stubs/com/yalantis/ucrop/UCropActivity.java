// Stand-in for uCrop's crop screen (not served by any registry): crops the source image (turned
// upright by its EXIF orientation, scaled down to about the screen size) to the requested aspect
// ratio around its centre, writes it to the output Uri and returns that Uri, or RESULT_ERROR.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    /**
     * No crop screen is shown: the result is set at once, and the user cannot move or zoom the
     * image as in the library's crop view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra(UCrop.EXTRA_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(intent.getIntExtra(UCrop.EXTRA_STATUS_BAR_COLOR, 0));
        }
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI), output,
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0f), intent.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0f));
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    /** A ratio of 0 in either part keeps the whole image. */
    private void crop(Uri input, Uri output, float ratioX, float ratioY) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + input);
        }
        DisplayMetrics screen = getResources().getDisplayMetrics();
        int longest = Math.max(screen.widthPixels, screen.heightPixels);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (Math.min(bounds.outWidth, bounds.outHeight) / (decode.inSampleSize * 2) >= longest) {
            decode.inSampleSize *= 2;
        }
        Bitmap source;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            source = BitmapFactory.decodeStream(in, null, decode);
        }
        if (source == null) {
            throw new IOException("Cannot decode " + input);
        }
        int degrees;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        }
        // Width and height as the image is seen, upright.
        boolean turned = degrees == 90 || degrees == 270;
        int seenW = turned ? source.getHeight() : source.getWidth();
        int seenH = turned ? source.getWidth() : source.getHeight();
        int cropW = seenW;
        int cropH = seenH;
        if (ratioX > 0f && ratioY > 0f) {
            if ((float) seenW / seenH > ratioX / ratioY) {
                cropW = Math.max(1, Math.round(seenH * ratioX / ratioY));
            } else {
                cropH = Math.max(1, Math.round(seenW * ratioY / ratioX));
            }
        }
        // The crop rectangle in the stored (not yet turned) image.
        int w = turned ? cropH : cropW;
        int h = turned ? cropW : cropH;
        Matrix rotate = new Matrix();
        rotate.postRotate(degrees);
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h, rotate, true);
        // The format here follows a .png extension on the output, while the library writes JPEG
        // unless its options set another format.
        boolean png = output.getPath() != null && output.getPath().toLowerCase().endsWith(".png");
        try (OutputStream out = ContentResolver.SCHEME_FILE.equals(output.getScheme())
                ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            if (out == null || !cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Cannot write " + output);
            }
        }
    }
}
