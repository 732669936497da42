/*
 * Reports a picked category by posting a MessageEvent of type 3 that carries its id on the default
 * EventBus. It then dismisses the list popup that owns the clicked row.
 */
package app.ui2;

import android.view.View;

import countdown.Category;

import holder.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public final class CategorySelectListener implements View.OnClickListener {
    public final CategoryListPopup.CategoryAdapter owner;
    public final Category category;

    public CategorySelectListener(CategoryListPopup.CategoryAdapter categoryAdapter, Category category) {
        owner = categoryAdapter;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.type = 3;
        messageEvent.value = category.id;
        EventBus.getDefault().post(messageEvent);
        // Dismissal comes only after the event has been handed to EventBus.
        owner.getPopup().dismiss();
    }
}
