/*
 * Binds the item_create_image_list layout. inflate() requires image_bg and image_select, throwing
 * a NullPointerException that names the first missing one, and returns a variant-0 instance rooted
 * at the inflated LinearLayout. The constructor copies each view into a second field as well, so
 * root, image and checkMark hold the same references as rootView, imageBackground and imageSelect.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.babywoniu.countdown.R;

import views.ViewFinder;

/**
 * Shared by several layouts; the variant decides how rootView is cast in getRoot().
 */
public final class CreateImageItemBinding implements base.RootBinding {
    // Selects which of the layouts sharing this class the instance wraps.
    public final int variant;
    public final ViewGroup rootView;
    public final View imageBackground;
    public final View imageSelect;
    // The same fields under the names CreateActivity's background list reads.
    public final ViewGroup root;
    public final View image;
    public final View checkMark;

    public static CreateImageItemBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_create_image_list, null, false);
        // id follows each lookup, so the error names the missing view; for example, it is
        // image_select when only the background is found.
        int id = R.id.image_bg;
        ImageView imageBackground = (ImageView) ViewFinder.findChildViewById(view, R.id.image_bg);
        if (imageBackground != null) {
            id = R.id.image_select;
            ImageView imageSelect = (ImageView) ViewFinder.findChildViewById(view, R.id.image_select);
            if (imageSelect != null) {
                // Variant 0, matching the LinearLayout cast that getRoot() uses for 0.
                return new CreateImageItemBinding((LinearLayout) view, imageBackground, imageSelect, 0);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // Variant 1 casts to ConstraintLayout and any other value to RelativeLayout, so a rootView
        // of the wrong type shows up here as a ClassCastException, not at construction.
        switch (variant) {
            case 0:
                return (LinearLayout) rootView;
            case 1:
                return (ConstraintLayout) rootView;
            default:
                return (RelativeLayout) rootView;
        }
    }

    /**
     * Accepts any ViewGroup and does not check it against the variant.
     */
    public CreateImageItemBinding(ViewGroup rootView, View imageBackground, View imageSelect, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.imageBackground = imageBackground;
        this.imageSelect = imageSelect;
        root = rootView;
        image = imageBackground;
        checkMark = imageSelect;
    }
}
