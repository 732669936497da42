package contentcompat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Stands in for androidx.core ContextCompat under the renamed name; hands on to it. */
public class ContextCompatHelper {
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
