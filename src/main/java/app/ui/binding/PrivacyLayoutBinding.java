/*
 * Keeps the privacy screen's root layout, its two buttons and its text view as final fields, each
 * set once by the constructor; getRoot hands back the layout as the RootBinding root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding of activity_privacy: the consent text and its agree and reject buttons.
 */
public final class PrivacyLayoutBinding implements base.RootBinding {
    public final RelativeLayout rootView;
    public final Button agree;
    public final TextView contentText;
    public final Button reject;

    public PrivacyLayoutBinding(RelativeLayout rootView, Button agree, TextView contentText, Button reject) {
        this.rootView = rootView;
        this.agree = agree;
        this.contentText = contentText;
        this.reject = reject;
    }

    /**
     * Returns the same RelativeLayout the constructor received, typed as a plain View as
     * RootBinding requires.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
