/*
 * Holds the settings screen's RelativeLayout root, nine SetItemView rows and a nested
 * TitleLayoutBinding, exactly as the caller passes them, with no lookup or null check; getRoot()
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import top.bradarix.countdown.view.SetItemView;

public final class SettingsBinding implements base.RootBinding {
    public final RelativeLayout rootView;
    public final SetItemView itemOne;
    public final SetItemView itemTwo;
    public final SetItemView itemThree;
    public final SetItemView itemFour;
    /**
     * The title bar is kept as its own binding rather than as a view; what its getRoot() returns
     * depends on that binding's variant.
     */
    public final TitleLayoutBinding titleBinding;
    public final SetItemView itemFive;
    public final SetItemView itemSix;
    public final SetItemView itemSeven;
    public final SetItemView itemEight;
    public final SetItemView itemNine;

    public SettingsBinding(RelativeLayout rootView, SetItemView itemOne, SetItemView itemTwo, SetItemView itemThree, SetItemView itemFour, TitleLayoutBinding titleBinding, SetItemView itemFive, SetItemView itemSix, SetItemView itemSeven, SetItemView itemEight, SetItemView itemNine, View view) {
        this.rootView = rootView;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.titleBinding = titleBinding;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.itemSeven = itemSeven;
        this.itemEight = itemEight;
        this.itemNine = itemNine;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
