/*
 * Receives the result of a category insert. It logs the emitted id, posts a MessageEvent of type 4
 * on the default EventBus and reloads the category popup's list. Errors and completion are logged
 * without touching the popup.
 */
package app.ui2;

import rx.Subscriber;

import logging.Logger;

import holder.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import top.bradarix.countdown.view.CategoryBottomPopup;

public final class CategoryObserver implements Subscriber {
    public final CategoryBottomPopup popup;

    public CategoryObserver(CategoryBottomPopup categoryBottomPopup) {
        this.popup = categoryBottomPopup;
    }

    @Override
    public final void onError(Throwable throwable) {
        // A throwable with no message logs as onError:null.
        StringBuilder message = new StringBuilder("onError:");
        message.append(throwable.getMessage());
        Logger.log(message.toString());
    }

    @Override
    public final void onNext(Object obj) {
        Logger.log("addCategory id = " + obj);
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.type = 4;
        EventBus.getDefault().post(messageEvent);
        CategoryBottomPopup.loadCategories(popup);
    }

    @Override
    public final void onComplete() {
        Logger.log("onComplete:");
    }

    @Override
    public final void onStart() {
    }
}
