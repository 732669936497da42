/*
 * Runnable that attaches a category bottom popup to a builder on the callback fragment's activity
 * and shows it; any code other than 2 makes run a no-op.
 */
package app.ui;

import java.util.List;

import countdown.Category;
import top.bradarix.countdown.view.CategoryBottomPopup;

/** Code 2 shows the category management popup with the categories CategoryListCallback loaded. */
public final class CategoryPopupOpener implements Runnable {
    public final Object owner;
    public final Object arg;
    public final int code;

    public CategoryPopupOpener(Object owner, Object arg, int code) {
        this.owner = owner;
        this.arg = arg;
        this.code = code;
    }

    @Override
    public final void run() {
        if (code == 2) {
            // owner must be a CategoryListCallback and arg the list to show. The list cast is
            // unchecked, so a wrong element type fails only when an element is read as a Category.
            CategoryListCallback callback = (CategoryListCallback) owner;
            popup.Popups.Builder builder = new popup.Popups.Builder(callback.fragment.getActivity());
            CategoryBottomPopup popupView = new CategoryBottomPopup(callback.fragment.getActivity(), (List<Category>) arg, -1, null);
            builder.attach(popupView);
            popupView.show();
        }
    }
}
