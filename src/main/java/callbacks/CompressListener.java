package callbacks;

import java.io.File;

/**
 * Hears one image compression: started, the compressed file, or the error. Called on the main
 * thread.
 */
public interface CompressListener {
    /**
     * Posted before compression begins, so it always arrives ahead of onSuccess or onError.
     */
    void onStart();

    /**
     * May be the source's own file, not a copy, when the source was small enough to keep.
     */
    void onSuccess(File file);

    void onError(Throwable e);
}
