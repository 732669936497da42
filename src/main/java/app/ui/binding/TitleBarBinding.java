/*
 * Binds a top bar whose RelativeLayout root holds a back view, a right-hand icon group with two
 * icons and a title. bind() works on an already inflated view, such as the layout_topbar child
 * found by ContentBinding. It checks back, right_icon_layout, right_icon_one, right_icon_two and
 * title in that order, names the first absent one in a NullPointerException, and yields variant 1.
 * Variant 0, from the second constructor, stores a nested TitleBarBinding in backView and
 * SetItemView rows in the icon fields.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.babywoniu.countdown.R;

import top.bradarix.countdown.view.SetItemView;

import views.ViewFinder;

public final class TitleBarBinding implements base.RootBinding {
    // Selects which of the layouts sharing this class the instance wraps.
    public final int variant;
    /**
     * Both variants keep a RelativeLayout root, so getRoot() and getRootView() return the same field
     * whatever the variant.
     */
    public final RelativeLayout rootView;
    /**
     * An ImageView for variant 1 and a nested TitleBarBinding for variant 0; callers cast it
     * according to the variant.
     */
    public final Object backView;
    public final ViewGroup rightIconLayout;
    public final View rightIconOne;
    public final View rightIconTwo;
    public final TextView title;

    public TitleBarBinding(RelativeLayout rootView, ImageView backView, LinearLayout rightIconLayout, ImageView rightIconOne, ImageView rightIconTwo, TextView title) {
        variant = 1;
        this.rootView = rootView;
        this.backView = backView;
        this.rightIconLayout = rightIconLayout;
        this.rightIconOne = rightIconOne;
        this.rightIconTwo = rightIconTwo;
        this.title = title;
    }

    /**
     * Does not inflate: the given view must already contain these children, and its root is cast
     * to RelativeLayout.
     */
    public static TitleBarBinding bind(View view) {
        int id = R.id.back;
        ImageView backView = (ImageView) ViewFinder.findChildViewById(view, R.id.back);
        if (backView != null) {
            id = R.id.right_icon_layout;
            LinearLayout rightIconLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.right_icon_layout);
            if (rightIconLayout != null) {
                id = R.id.right_icon_one;
                ImageView rightIconOne = (ImageView) ViewFinder.findChildViewById(view, R.id.right_icon_one);
                if (rightIconOne != null) {
                    id = R.id.right_icon_two;
                    ImageView rightIconTwo = (ImageView) ViewFinder.findChildViewById(view, R.id.right_icon_two);
                    if (rightIconTwo != null) {
                        id = com.yalantis.ucrop.R.id.title;
                        TextView title = (TextView) ViewFinder.findChildViewById(view, com.yalantis.ucrop.R.id.title);
                        if (title != null) {
                            // The cast throws ClassCastException if view is not a RelativeLayout.
                            return new TitleBarBinding((RelativeLayout) view, backView, rightIconLayout, rightIconOne, rightIconTwo, title);
                        }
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
                return getRootView();
            default:
                return getRootView();
        }
    }

    public final RelativeLayout getRootView() {
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * Variant 0 constructor; unlike the variant-1 one, it takes title second and rightIconTwo
     * before rightIconOne.
     */
    public TitleBarBinding(RelativeLayout rootView, TextView title, TitleBarBinding backView, SetItemView rightIconLayout, View rightIconTwo, SetItemView rightIconOne) {
        variant = 0;
        this.rootView = rootView;
        this.title = title;
        this.backView = backView;
        this.rightIconLayout = rightIconLayout;
        this.rightIconTwo = rightIconTwo;
        this.rightIconOne = rightIconOne;
    }
}
