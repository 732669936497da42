/*
 * An ImageSource over a path string: each open() makes a new FileInputStream, and getPath()
 * returns the string unchanged, whether relative or absolute.
 */
package compress;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class PathSource implements ImageSource {
    public final String path;

    public PathSource(String path) {
        this.path = path;
    }

    @Override
    public final InputStream open() throws IOException {
        return new FileInputStream(path);
    }

    @Override
    public final String getPath() {
        return path;
    }
}
