/*
 * Holds the views of the main layout as typed final fields, so callers reach them without looking
 * each one up. getRoot hands back the RelativeLayout root given to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Binding of activity_main: the three tab icons, the add button and the add panel with its five
 * create buttons.
 */
public final class MainLayoutBinding implements base.RootBinding {
    public final RelativeLayout rootView;
    public final ImageView addItem;
    public final LinearLayout birthdayBtn;
    public final ImageView closeReveal;
    public final LinearLayout countDownBtn;
    public final LinearLayout favoriteBtn;
    public final RelativeLayout layoutAddView;
    public final LinearLayout progressBtn;
    public final ImageView tabAdd;
    public final ImageView tabMain;
    public final ImageView tabSetting;
    public final LinearLayout timeBtn;

    /**
     * After rootView the parameters run in alphabetical order of field name. Several share the
     * type LinearLayout or ImageView, so swapping two of them still compiles but wires the wrong
     * view to the field.
     */
    public MainLayoutBinding(RelativeLayout rootView, ImageView addItem, LinearLayout birthdayBtn, ImageView closeReveal,
            LinearLayout countDownBtn, LinearLayout favoriteBtn, RelativeLayout layoutAddView, LinearLayout progressBtn,
            ImageView tabAdd, ImageView tabMain, ImageView tabSetting, LinearLayout timeBtn) {
        this.rootView = rootView;
        this.addItem = addItem;
        this.birthdayBtn = birthdayBtn;
        this.closeReveal = closeReveal;
        this.countDownBtn = countDownBtn;
        this.favoriteBtn = favoriteBtn;
        this.layoutAddView = layoutAddView;
        this.progressBtn = progressBtn;
        this.tabAdd = tabAdd;
        this.tabMain = tabMain;
        this.tabSetting = tabSetting;
        this.timeBtn = timeBtn;
    }

    /**
     * Returns the root passed in; no view is created here.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
