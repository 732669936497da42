package app.ui;

import org.greenrobot.eventbus.EventBus;
import holder.MessageEvent;
import app.attachment.Note;
import rx.Subscriber;

/**
 * Posts event type 1003 carrying the deleted note's id once deletion completes, which makes
 * NoteFragment reload its notes.
 */
public final class NoteDeletedCallback implements Subscriber {
    public final Note note;

    public NoteDeletedCallback(Note note) {
        this.note = note;
    }

    /**
     * Posted only on completion. onError does nothing, so a failed delete leaves the list
     * unreloaded.
     */
    @Override
    public final void onComplete() {
        MessageEvent event = new MessageEvent();
        event.type = 1003;
        // The value is the id only, not the note object.
        event.value = note.id;
        EventBus.getDefault().post(event);
    }

    @Override
    public final void onError(final Throwable e) {

    }

    @Override
    public final void onNext(final Object value) {

    }

    @Override
    public final void onStart() {
    }
}
