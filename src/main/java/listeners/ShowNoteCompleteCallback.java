/*
 * Subscriber that, once its source completes, posts a MessageEvent of type 1003 carrying the
 * note's id on the default EventBus and then finishes the ShowNoteActivity.
 */
package listeners;

import app.attachment.Note;
import org.greenrobot.eventbus.EventBus;
import holder.MessageEvent;
import rx.Subscriber;
import top.bradarix.countdown.note.ShowNoteActivity;

public final class ShowNoteCompleteCallback implements Subscriber {
    public final ShowNoteActivity activity;
    public final Note note;

    public ShowNoteCompleteCallback(ShowNoteActivity showNoteActivity, Note note) {
        this.activity = showNoteActivity;
        this.note = note;
    }

    @Override
    public final void onComplete() {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.type = 1003;
        messageEvent.value = this.note.id;
        EventBus.getDefault().post(messageEvent);
        this.activity.finish();
    }

    /**
     * Errors are ignored: no event is posted and the activity stays open.
     */
    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onNext(Object item) {
    }

}
