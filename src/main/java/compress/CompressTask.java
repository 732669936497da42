package compress;

import android.content.Context;

import java.io.File;

/**
 * Compresses one source off the main thread and reports start, result or error to the
 * compressor's listener on the main thread.
 */
public final class CompressTask implements Runnable {
    public final ImageCompressor compressor;
    public final Context context;
    public final ImageSource source;

    public CompressTask(ImageCompressor compressor, Context context, ImageSource source) {
        this.compressor = compressor;
        this.context = context;
        this.source = source;
    }

    @Override
    public final void run() {
        // Handler posts run in order, so start is always delivered before the result.
        compressor.handler.post(() -> compressor.listener.onStart());
        try {
            // Runs on whichever thread runs this task, not on the main thread.
            File file = compressor.compress(context, source);
            compressor.handler.post(() -> compressor.listener.onSuccess(file));
        } catch (Exception e) {
            compressor.handler.post(() -> compressor.listener.onError(e));
        }
    }
}
