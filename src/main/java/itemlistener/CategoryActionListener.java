/*
 * One object is both the row's click listener and the confirm dialog's button listener. A click on
 * the row shows the dialog with this object as its handler. The dialog callback acts only on the
 * positive button, querying the countdowns in category.id and subscribing a CategoryDeleteObserver
 * with the popup and category.
 */
package itemlistener;

import android.content.DialogInterface;
import android.view.View;

import app.ui2.CategoryDeleteObserver;

import cn.babywoniu.countdown.R;

import countdown.Category;

import top.bradarix.countdown.db.AppDatabase;
import top.bradarix.countdown.view.CategoryBottomPopup;

/**
 * Delete button of a category row: asks first, then hands the category's countdowns to
 * CategoryDeleteObserver, which moves them and removes the category.
 */
public final class CategoryActionListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final CategoryBottomPopup.CategoryAdapter owner;
    public final Category category;
    public final int type;

    public CategoryActionListener(CategoryBottomPopup.CategoryAdapter categoryAdapter, Category category, int type) {
        owner = categoryAdapter;
        this.category = category;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        CategoryBottomPopup popup = owner.getPopup();
        // Fills the category name into del_content, labels the buttons with submit and cancel, and
        // passes this object to receive the choice.
        popup.showDialog(popup.getContext(), null, owner.context.getString(R.string.del_content, category.name),
                owner.context.getString(R.string.submit), owner.context.getString(R.string.cancel), this);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any other button leaves the category and its countdowns untouched.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            AppDatabase.getInstance().getCountDownDao().observeByCategory(category.id)
                    .subscribe(new CategoryDeleteObserver(owner.getPopup(), category));
        }
    }
}
