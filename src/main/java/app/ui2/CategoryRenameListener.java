/*
 * Applies a category rename confirmed in the edit dialog. The typed name is ignored when empty or
 * equal to the current name, and rejected with a toast when another category already has it.
 * Otherwise it is written into the category, saved through the DAO, announced as a type 5
 * MessageEvent, and shown by refreshing the adapter.
 */
package app.ui2;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import cn.babywoniu.countdown.R;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Iterator;

import countdown.Category;

import holder.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import top.bradarix.countdown.db.AppDatabase;
import top.bradarix.countdown.view.CategoryBottomPopup;

/**
 * Handles the rename dialog. Only the positive button does anything.
 */
public final class CategoryRenameListener implements DialogInterface.OnClickListener {
    public final CategoryBottomPopup.CategoryAdapter owner;
    public final EditText editText;
    public final Category category;

    public CategoryRenameListener(CategoryBottomPopup.CategoryAdapter categoryAdapter, EditText editText, Category category) {
        owner = categoryAdapter;
        this.editText = editText;
        this.category = category;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            CategoryBottomPopup popup = owner.getPopup();
            popup.hideSoftInput();
            String name = editText.getText().toString();
            if (!TextUtils.isEmpty(name)) {
                // Keeping the same name exits here, so the scan below never matches the category
                // against its own current name.
                if (!category.name.equals(name)) {
                    Iterator<Category> iterator = popup.categories.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            // The category object is edited in place before the DAO update and the
                            // adapter refresh.
                            category.name = name;
                            AppDatabase.getInstance().getCategoryDao().update(category);
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.type = 5;
                            EventBus.getDefault().post(messageEvent);
                            popup.adapter.notifyDataSetChanged();
                            return;
                        }
                    } while (!iterator.next().name.equals(name));
                    ToastUtils.showShort(popup.context.getString(R.string.category_new_same));
                }
            }
        }
    }
}
