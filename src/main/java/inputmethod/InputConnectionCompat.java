/*
 * Wraps an InputConnection so that committed rich content goes to a callback first, and reaches
 * the wrapped connection only when the callback declines it.
 */
package inputmethod;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class InputConnectionCompat extends InputConnectionWrapper {

    public final CommitCallback callback;

    public InputConnectionCompat(InputConnection inputConnection, CommitCallback callback) {
        super(inputConnection, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        CommitCallback commitCallback = callback;
        // The platform object is wrapped only when it is non-null and the device runs API 25 or
        // newer; otherwise the callback receives null.
        InputContentInfoCompat contentInfoCompat = inputContentInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 ? new InputContentInfoCompat(new InputContentInfoCompat.InputContentInfoApi25(inputContentInfo)) : null;
        // Returning true here means the callback consumed the content, so the wrapped connection
        // never sees it.
        if (((CommitCallbackAdapter) commitCallback).onCommitContent(contentInfoCompat, i, bundle)){
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
