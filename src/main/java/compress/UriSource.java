/*
 * Opens its Uri through the builder context's ContentResolver on each call, so it keeps the
 * builder, and through it that context, referenced.
 */
package compress;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * A content or file Uri, opened through the builder's context.
 */
public final class UriSource implements ImageSource {
    public final ImageCompressor.CompressorBuilder builder;
    public final Uri uri;

    public UriSource(ImageCompressor.CompressorBuilder builder, Uri uri) {
        this.builder = builder;
        this.uri = uri;
    }

    @Override
    public final InputStream open() throws IOException {
        return builder.context.getContentResolver().openInputStream(uri);
    }

    @Override
    public final String getPath() {
        // For a content Uri this is only the Uri's path part, usually not a file on disk, so
        // ImageCompressor's isFile check fails and the image is re-encoded.
        return uri.getPath();
    }
}
