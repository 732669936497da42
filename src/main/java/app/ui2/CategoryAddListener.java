/*
 * Handles the add-category dialog. On the positive button it hides the keyboard, reads the typed
 * name and inserts a new non-default category, with CategoryObserver refreshing the popup
 * afterwards. Empty input is ignored, and a name already in use shows a toast instead.
 */
package app.ui2;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import cn.babywoniu.countdown.R;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.Iterator;

import countdown.Category;

import top.bradarix.countdown.db.AppDatabase;
import top.bradarix.countdown.view.CategoryBottomPopup;

public final class CategoryAddListener implements DialogInterface.OnClickListener {
    public final BottomPopupView popup;
    public final Object input;

    public CategoryAddListener(BottomPopupView bottomPopupView, Object o) {
        popup = bottomPopupView;
        input = o;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Both casts assume the creator passed a CategoryBottomPopup and an EditText; other types
        // throw ClassCastException.
        CategoryBottomPopup categoryPopup = (CategoryBottomPopup) popup;
        EditText editText = (EditText) input;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            categoryPopup.hideSoftInput();
            String name = editText.getText().toString();
            if (!TextUtils.isEmpty(name)) {
                Iterator<Category> iterator = categoryPopup.categories.iterator();
                // The scan inserts only when it runs out without a match; an exact, case-sensitive
                // equal name breaks out to the toast, so typing Home beside Work and Home toasts.
                do {
                    if (!iterator.hasNext()) {
                        Category category = new Category();
                        category.isDefault = false;
                        category.name = name;
                        AppDatabase.getInstance().getCategoryDao().insert(category).subscribe(new CategoryObserver(categoryPopup));
                        return;
                    }
                } while (!iterator.next().name.equals(name));
                ToastUtils.showShort(categoryPopup.context.getString(R.string.category_new_same));
            }
        }
    }
}
