package com.gyf.immersionbar;

import android.app.Activity;

/**
 * Stands in for ImmersionBar's package-private BarConfig under its obfuscated name: a is the status
 * bar height of the activity, read through ImmersionBar.
 */
public final class a_2 {
    public final int a;

    public a_2(Activity activity) {
        a = ImmersionBar.getStatusBarHeight(activity);
    }
}
