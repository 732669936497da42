/*
 * Inflates activity_show without a parent, pulls each named child out by id, and fails as soon as
 * one is absent, before the constructor runs. The constructor only stores references, so inflate
 * is the usual entry point. getRoot returns the RelativeLayout for the caller to pass to
 * setContentView. The top bar is a nested binding built from its own included view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.binding.TitleBarBinding;

import cn.babywoniu.countdown.R;

import top.bradarix.countdown.view.CountDownShowLayout;

import views.ViewFinder;

/**
 * Binding of activity_show: background, caption, the line-icon-line row, the live counter, the
 * date, extra and remark texts and the share button.
 */
public final class ActivityShowBinding implements base.RootBinding {
    /**
     * The inflated layout's root and the value getRoot returns.
     */
    public final RelativeLayout rootView;
    public final View statusBar;
    public final TitleBarBinding topBar;
    public final ImageView bgImage;
    public final TextView caption;
    public final View leftLine;
    public final ImageView centerIcon;
    public final View rightLine;
    public final CountDownShowLayout countDownShowLayout;
    public final TextView timeText;
    public final TextView extraText;
    public final TextView remarkText;
    public final View share;

    public ActivityShowBinding(RelativeLayout rootView, View statusBar, TitleBarBinding topBar, ImageView bgImage,
            TextView caption, View leftLine, ImageView centerIcon, View rightLine,
            CountDownShowLayout countDownShowLayout, TextView timeText, TextView extraText, TextView remarkText,
            View share) {
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.topBar = topBar;
        this.bgImage = bgImage;
        this.caption = caption;
        this.leftLine = leftLine;
        this.centerIcon = centerIcon;
        this.rightLine = rightLine;
        this.countDownShowLayout = countDownShowLayout;
        this.timeText = timeText;
        this.extraText = extraText;
        this.remarkText = remarkText;
        this.share = share;
    }

    // Throws like generated view binding, naming the missing view.
    private static View require(View root, int id) {
        // Searches under root for the id; null means the layout has no such view.
        View child = ViewFinder.findChildViewById(root, id);
        if (child == null) {
            // getResourceName gives the full resource name, ending for example in id/share, so the
            // message tells which view was missing.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    public static ActivityShowBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the root unattached, and layout attributes
        // on the root element are not applied.
        View root = inflater.inflate(R.layout.activity_show, null, false);
        // Arguments are evaluated left to right, so lookups run in constructor order, and the
        // first missing view, starting with status_bar, is the one reported. A cast throws
        // ClassCastException if an id names a view of another type.
        return new ActivityShowBinding((RelativeLayout) root, require(root, R.id.status_bar),
                TitleBarBinding.bind(require(root, R.id.layout_topbar)), (ImageView) require(root, R.id.bg_image),
                (TextView) require(root, R.id.caption), require(root, R.id.left_line),
                (ImageView) require(root, R.id.center_icon), require(root, R.id.right_line),
                (CountDownShowLayout) require(root, R.id.count_down_show_layout),
                (TextView) require(root, R.id.time_text), (TextView) require(root, R.id.extra_text),
                (TextView) require(root, R.id.remark_text), require(root, R.id.share));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
