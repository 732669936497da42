/*
 * Binds the item_main_list row layout and gives getRoot() the right root for each of its variants.
 * inflate() looks up caption, countdown_layout, extra_text and time in that order, throwing a
 * NullPointerException that names the first absent id, and then builds a variant-1 instance. For
 * variants 0 and 1 the root lives in captionView and is cast to RelativeLayout; for any other
 * variant it lives in rootView and is cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.babywoniu.countdown.R;

import com.hanks.htextview.evaporate.EvaporateTextView;

import top.bradarix.countdown.view.CountDownItemLayout;

import views.ViewFinder;

public final class CountDownItemBinding implements base.RootBinding {
    // Selects which of the layouts sharing this class the instance wraps.
    public final int variant;
    public final View rootView;
    public final View captionView;
    public final Object countdownView;
    public final View extraTextView;
    public final View timeView;

    /**
     * Variant 2 constructor: each view goes to the field of the same name, and getRoot() returns
     * rootView.
     */
    public CountDownItemBinding(LinearLayout rootView, TextView captionView, EvaporateTextView countdownView, TextView extraTextView, EvaporateTextView timeView) {
        variant = 2;
        this.rootView = rootView;
        this.captionView = captionView;
        this.countdownView = countdownView;
        this.extraTextView = extraTextView;
        this.timeView = timeView;
    }

    /**
     * The six-argument constructor places views by position, so an inflated instance holds caption
     * in countdownView, countdown_layout in extraTextView, extra_text in timeView and time in
     * rootView.
     */
    public static CountDownItemBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_main_list, null, false);
        int id = R.id.caption;
        TextView captionView = (TextView) ViewFinder.findChildViewById(view, R.id.caption);
        if (captionView != null) {
            id = R.id.countdown_layout;
            CountDownItemLayout countdownView = (CountDownItemLayout) ViewFinder.findChildViewById(view, R.id.countdown_layout);
            if (countdownView != null) {
                id = R.id.extra_text;
                TextView extraTextView = (TextView) ViewFinder.findChildViewById(view, R.id.extra_text);
                if (extraTextView != null) {
                    id = com.yalantis.ucrop.R.id.time;
                    TextView timeView = (TextView) ViewFinder.findChildViewById(view, com.yalantis.ucrop.R.id.time);
                    if (timeView != null) {
                        // Built as variant 1, so getRoot() returns captionView, which here holds the
                        // inflated RelativeLayout.
                        return new CountDownItemBinding((RelativeLayout) view, captionView, countdownView, extraTextView, timeView, 1);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            default:
                return (LinearLayout) rootView;
        }
    }

    /**
     * Both branches read captionView, so variants 0 and 1 share one root.
     */
    public final RelativeLayout getRootLayout() {
        switch (variant) {
            case 0:
                return (RelativeLayout) captionView;
            default:
                return (RelativeLayout) captionView;
        }
    }

    /**
     * The variant is given by the caller, who must put the root where getRoot() looks for that variant.
     */
    public CountDownItemBinding(RelativeLayout captionView, Object countdownView, View extraTextView, View timeView, View rootView, int variant) {
        this.variant = variant;
        this.captionView = captionView;
        this.countdownView = countdownView;
        this.extraTextView = extraTextView;
        this.timeView = timeView;
        this.rootView = rootView;
    }
}
