package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row binding of item_create_color_list: rootView is the root, colorBackground and colorSelect its
 * two children (color_bg, color_select).
 */
public final class CreateColorItemBinding implements base.RootBinding {
    public final Object rootView;
    public final Object colorBackground;
    public final Object colorSelect;

    public CreateColorItemBinding(LinearLayout rootView, View colorBackground, ImageView colorSelect) {
        this.rootView = rootView;
        this.colorBackground = colorBackground;
        this.colorSelect = colorSelect;
    }

    @Override
    public final View getRoot() {
        // rootView is held as Object and cast back; the constructor only ever stores a
        // LinearLayout there, so the cast holds.
        return (View) rootView;
    }
}
