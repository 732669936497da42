/*
 * Binds a title bar layout and exposes each view under two names: both constructors copy rootView,
 * addView, titleView and titleImageView into titleBar, progress, statusBar and webView. bind()
 * checks add, title, title_img and title_layout in that order on an already inflated view, throws
 * a NullPointerException naming the first absent id, and returns variant 2, whose root is rootView
 * cast to RelativeLayout. Variants 0 and 1 use titleLayout as their root and come only from the
 * general constructor, which takes rootView as an Object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yalantis.ucrop.R;

import views.ViewFinder;

public final class TitleLayoutBinding implements base.RootBinding {
    // Selects which of the layouts sharing this class the instance wraps.
    public final int variant;
    public final LinearLayout titleLayout;
    /**
     * Typed Object; getRoot() casts it to RelativeLayout only for variants other than 0 and 1.
     */
    public final Object rootView;
    public final View addView;
    public final View titleView;
    public final View titleImageView;
    // The same fields under the names WebViewActivity (activity_web_view, variant 0) reads.
    public final Object titleBar;
    public final View progress;
    public final View statusBar;
    public final View webView;

    public TitleLayoutBinding(RelativeLayout rootView, ImageView addView, TextView titleView, ImageView titleImageView, LinearLayout titleLayout) {
        variant = 2;
        this.rootView = rootView;
        this.addView = addView;
        this.titleView = titleView;
        this.titleImageView = titleImageView;
        this.titleLayout = titleLayout;
        titleBar = rootView;
        progress = addView;
        statusBar = titleView;
        webView = titleImageView;
    }

    public static TitleLayoutBinding bind(View view) {
        // add and title come from the imported com.yalantis.ucrop R class, while title_img and
        // title_layout come from this app's R; the error message resolves whichever id is current.
        int id = R.id.add;
        ImageView addView = (ImageView) ViewFinder.findChildViewById(view, R.id.add);
        if (addView != null) {
            id = R.id.title;
            TextView titleView = (TextView) ViewFinder.findChildViewById(view, R.id.title);
            if (titleView != null) {
                id = cn.babywoniu.countdown.R.id.title_img;
                ImageView titleImageView = (ImageView) ViewFinder.findChildViewById(view, cn.babywoniu.countdown.R.id.title_img);
                if (titleImageView != null) {
                    id = cn.babywoniu.countdown.R.id.title_layout;
                    LinearLayout titleLayout = (LinearLayout) ViewFinder.findChildViewById(view, cn.babywoniu.countdown.R.id.title_layout);
                    if (titleLayout != null) {
                        // Built as variant 2, so getRoot() returns the RelativeLayout view passed in
                        // here.
                        return new TitleLayoutBinding((RelativeLayout) view, addView, titleView, titleImageView, titleLayout);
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
                return getTitleLayout();
            case 1:
                return getTitleLayout();
            default:
                return (RelativeLayout) rootView;
        }
    }

    /**
     * Both branches return titleLayout, so variants 0 and 1 share one root.
     */
    public final LinearLayout getTitleLayout() {
        switch (variant) {
            case 0:
                return titleLayout;
            default:
                return titleLayout;
        }
    }

    /**
     * General constructor: for variant 0 or 1, getRoot() returns titleLayout as given; for any
     * other value, rootView must be a RelativeLayout or getRoot() throws ClassCastException.
     */
    public TitleLayoutBinding(LinearLayout titleLayout, Object rootView, View addView, View titleView, View titleImageView, int variant) {
        this.variant = variant;
        this.titleLayout = titleLayout;
        this.rootView = rootView;
        this.addView = addView;
        this.titleView = titleView;
        this.titleImageView = titleImageView;
        titleBar = rootView;
        progress = addView;
        statusBar = titleView;
        webView = titleImageView;
    }
}
