package compress;

import java.io.IOException;
import java.io.InputStream;

/**
 * One image to compress: its bytes and, where it has one, its file path.
 */
public interface ImageSource {
    /**
     * Each call should give a fresh stream; the compressor closes it.
     */
    InputStream open() throws IOException;

    /**
     * May be null; the compressor then always re-encodes.
     */
    String getPath();
}
