package inputmethod;

import android.os.Bundle;

/** Takes content an input method commits; true when it was handled. */
public interface CommitCallbackAdapter extends CommitCallback {
    /**
     * contentInfo is null below API 25, or when the platform passes null.
     */
    boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle opts);
}
