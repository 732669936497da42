/*
 * Wraps the views of an inflated layout, with the variant choosing how rootView is cast in
 * getRoot(): RelativeLayout for 0 and 1, LinearLayout for any other value. inflate() builds a
 * variant-0 instance and binds the top bar child through TitleBarBinding.bind, so that child's own
 * views are checked too. The general constructor lets callers set any variant, in which case
 * rootView must have the type that the variant casts to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.babywoniu.countdown.R;

import views.ViewFinder;

public final class ContentBinding implements base.RootBinding {
    // Selects which of the layouts sharing this class the instance wraps.
    public final int variant;
    public final ViewGroup rootView;
    public final ImageView imageView;
    public final View titleView;
    /**
     * Holds a nested binding typed as Object; variant 0 stores the top bar's TitleBarBinding here,
     * so callers cast it back.
     */
    public final Object contentBinding;
    public final View listView;
    public final View footerView;

    /**
     * General constructor: getRoot() throws ClassCastException unless rootView is a RelativeLayout
     * for variants 0 and 1, or a LinearLayout for any other value.
     */
    public ContentBinding(ViewGroup rootView, ImageView imageView, View titleView, Object contentBinding, View listView, View footerView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.contentBinding = contentBinding;
        this.listView = listView;
        this.footerView = footerView;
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
     * Both branches cast the same field, so the result does not depend on the variant.
     */
    public final RelativeLayout getRootLayout() {
        switch (variant) {
            case 0:
                return (RelativeLayout) rootView;
            default:
                return (RelativeLayout) rootView;
        }
    }

    public ContentBinding(RelativeLayout rootView, ImageView imageView, TitleBarBinding contentBinding, RelativeLayout titleView, RecyclerView listView, View footerView) {
        variant = 0;
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentBinding = contentBinding;
        this.titleView = titleView;
        this.listView = listView;
        this.footerView = footerView;
    }

    /**
     * Inflates activity_single_widget as variant 0 (its root also fills titleView); the error
     * names the first child id missing.
     */
    public static ContentBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_single_widget, null, false);
        int id = R.id.bg_image;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.layout_topbar;
            View topbar = ViewFinder.findChildViewById(view, id);
            if (topbar != null) {
                // If the top bar lacks one of its own children, bind throws its own
                // NullPointerException naming that child's id, and the exception propagates from
                // here.
                TitleBarBinding titleBar = TitleBarBinding.bind(topbar);
                id = R.id.recyclerview;
                RecyclerView listView = (RecyclerView) ViewFinder.findChildViewById(view, id);
                if (listView != null) {
                    id = R.id.status_bar;
                    View statusBar = ViewFinder.findChildViewById(view, id);
                    if (statusBar != null) {
                        // The status_bar view is stored as footerView.
                        return new ContentBinding((RelativeLayout) view, imageView, titleBar, (RelativeLayout) view, listView, statusBar);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
