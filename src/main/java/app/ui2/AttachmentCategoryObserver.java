/*
 * Reacts to a category insert made from the attachment popup. Each emitted value is logged as the
 * new id, a MessageEvent of type 4 is posted on the default EventBus, and the popup reloads its
 * categories. Errors and completion are only logged.
 */
package app.ui2;

import rx.Subscriber;

import logging.Logger;

import holder.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import top.bradarix.countdown.view.AttachmentBottomPopup;

public final class AttachmentCategoryObserver implements Subscriber {
    public final AttachmentBottomPopup popup;

    public AttachmentCategoryObserver(AttachmentBottomPopup attachmentBottomPopup) {
        this.popup = attachmentBottomPopup;
    }

    @Override
    public final void onError(Throwable throwable) {
        // Only the message is logged, so a throwable with no message logs as onError:null.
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
        AttachmentBottomPopup.loadCategories(popup);
    }

    @Override
    public final void onComplete() {
        Logger.log("onComplete:");
    }

    @Override
    public final void onStart() {
    }
}
