package activitycompat;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Stands in for androidx.core ActivityCompat under the renamed name; hands on to it. */
public class ActivityCompatHelper {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static class Api23 {
        public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
    }
}
