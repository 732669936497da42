/*
 * Passes the result of an asynchronous category load to a CategoryBottomPopup: on success the
 * popup's list is replaced and its adapter redrawn, and on failure only the message is logged.
 */
package top.bradarix.countdown.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger;

import java.util.List;

import reactive.ValueObserver;

public final class CategoryCallback implements ValueObserver {
    public final CategoryBottomPopup popup;

    public CategoryCallback(CategoryBottomPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onError(@NonNull Throwable t) {
        Logger.log("onError:" + t.getMessage());
    }

    @Override
    public final void onSuccess(@Nullable Object result) {
        List categoryList = (List) result;

        CategoryBottomPopup p = this.popup;
        p.categories.clear();
        // The popup field and the adapter both take the received list object itself, not a copy.
        p.categories = categoryList;
        p.adapter.items = categoryList;
        p.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onComplete() {
    }
}
