/*
 * Click handler for a category row whose behaviour depends on type. Type 0 opens a rename dialog
 * prefilled with the current name. Any other value passes the category to the popup's listener and
 * dismisses the popup.
 */
package app.ui2;

import android.view.View;
import android.widget.EditText;

import cn.babywoniu.countdown.R;

import countdown.Category;

import top.bradarix.countdown.view.CategoryBottomPopup;

public final class CategoryOptionClickListener implements View.OnClickListener {
    /**
     * 0 selects renaming; every other value selects picking.
     */
    public final int type;
    public final CategoryBottomPopup.CategoryAdapter owner;
    public final Category category;

    public CategoryOptionClickListener(CategoryBottomPopup.CategoryAdapter categoryAdapter, Category category, int type) {
        this.type = type;
        owner = categoryAdapter;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // edit the category name in a dialog
                CategoryBottomPopup.CategoryAdapter adapter = owner;
                // The dialog view is inflated fresh on each click. Its EditText and the category
                // go to CategoryRenameListener, which applies the new name when the dialog is
                // confirmed.
                View dialogView = View.inflate(adapter.context, R.layout.layout_edit_dialog, null);
                EditText text = dialogView.findViewById(R.id.dia_edit_text);
                text.setText(category.name);
                text.setHint(adapter.context.getString(R.string.category_new_input));
                CategoryBottomPopup popup = adapter.getPopup();
                popup.showDialog(popup.getContext(), dialogView, adapter.context.getString(R.string.category_edit),
                        adapter.context.getString(R.string.submit), adapter.context.getString(R.string.cancel),
                        new CategoryRenameListener(adapter, text, category));
                return;
            }
            default: {
                // The pick is reported before the popup closes.
                owner.getPopup().listener.onCategoryPicked(category);
                owner.getPopup().dismiss();
                return;
            }
        }
    }
}
