/*
 * Observable body that writes a note and its image attachments to AppDatabase, then signals
 * completion. Mode 257 updates the existing note and, when attachments changed, replaces its
 * attachment rows. Any other mode inserts the note and links the attachments to the new id. Both
 * paths drop the trailing entry of originalAttachments before storing.
 */
package listeners;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.attachment.Note;
import app.attachment.NoteImage;
import emitters.CreateSource;
import rx.ObservableSource;
import rx.Publisher;
import top.bradarix.countdown.db.AppDatabase;
import top.bradarix.countdown.note.AddNoteActivity;

public final class AddNoteSaveCallback implements ObservableSource {
    public final AddNoteActivity activity;
    public final Note note;

    public AddNoteSaveCallback(AddNoteActivity addNoteActivity, Note note) {
        this.activity = addNoteActivity;
        this.note = note;
    }

    /**
     * Completion is signalled only after every database call returns without throwing; the cast at
     * the end requires the publisher to be a CreateSource.Emitter.
     */
    @Override
    public final void subscribe(Publisher publisher) {
        AddNoteActivity addNoteActivity = this.activity;
        Note note = this.note;
        if (addNoteActivity.createMode != 257) {
            int insertedId = (int) AppDatabase.getInstance().getNoteDao().insert(note);
            // Attachments are stored only when the insert returned a positive id and the list
            // holds more than the trailing entry.
            if (insertedId > 0 && addNoteActivity.originalAttachments.size() > 1) {
                // The last entry (the "add" tile) is left out of a copy; the adapter's list stays.
                List<NoteImage> list = new ArrayList<>(addNoteActivity.originalAttachments);
                list.remove(list.size() - 1);
                Iterator<NoteImage> it = list.iterator();
                while (it.hasNext()) {
                    it.next().noteId = insertedId;
                }

                AppDatabase.getInstance().getAttachmentDao().insertAll(list);
            }
        } else {
            AppDatabase.getInstance().getNoteDao().update(note);
            if (addNoteActivity.isAttachChange()) {
                // The last entry (the "add" tile) is left out of a copy; the adapter's list stays.
                List<NoteImage> list = new ArrayList<>(addNoteActivity.originalAttachments);
                list.remove(list.size() - 1);

                int id = note.id;
                // Deleting and then inserting makes the stored rows match the current list,
                // including the case where every image was removed.
                AppDatabase.getInstance().getAttachmentDao().deleteByNoteId(id);
                if (list.size() > 0) {
                    AppDatabase.getInstance().getAttachmentDao().insertAll(list);
                }
            }
        }
        ((CreateSource.Emitter) publisher).complete();
    }
}
