// Stands in for ImmersionBar's obfuscated status-bar helper: e(Activity) is the status bar height.
package com.gyf.immersionbar;

import android.app.Activity;

public final class f_2 {
    public static int e(Activity activity) {
        return ImmersionBar.getStatusBarHeight(activity);
    }
}
