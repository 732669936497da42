/*
 * An ImageSource over a File: each open() makes a new FileInputStream, and getPath() gives the
 * absolute path.
 */
package compress;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileSource implements ImageSource {
    public final File file;

    public FileSource(File file) {
        this.file = file;
    }

    @Override
    public final InputStream open() throws IOException {
        return new FileInputStream(file);
    }

    @Override
    public final String getPath() {
        // Absolute, so ImageCompressor's isFile check and the File it returns do not depend on the
        // working directory.
        return file.getAbsolutePath();
    }
}
