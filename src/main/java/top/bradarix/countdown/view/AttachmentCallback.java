/*
 * Passes the result of an asynchronous category load to an AttachmentBottomPopup, replacing the
 * popup's list and redrawing its adapter; failures are only logged.
 */
package top.bradarix.countdown.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger;

import java.util.List;

import reactive.ValueObserver;

public final class AttachmentCallback implements ValueObserver {
    public final AttachmentBottomPopup popup;

    public AttachmentCallback(AttachmentBottomPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onError(@NonNull Throwable t) {
        Logger.log("onError:" + t.getMessage());
    }

    @Override
    public final void onSuccess(@Nullable Object result) {
        List categoryList = (List) result;

        AttachmentBottomPopup p = this.popup;
        // After this step the popup field and the adapter share the one received list object, so a
        // later edit through either is seen by both.
        p.categories.clear();
        p.categories = categoryList;
        p.adapter.items = categoryList;
        p.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onComplete() {
    }
}
