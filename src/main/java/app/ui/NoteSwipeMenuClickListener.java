package app.ui;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import app.attachment.Note;
import top.bradarix.countdown.db.AppDatabase;

/**
 * Code 6 is the note list's swipe "delete": it deletes the note and its attachments, then
 * NoteDeletedCallback posts 1003 so the list reloads.
 */
public final class NoteSwipeMenuClickListener implements OnItemMenuClickListener {
    public final Object owner;
    public final int code;

    public NoteSwipeMenuClickListener(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void onItemClick(SwipeMenuBridge menuBridge, int position) {
        // The menu closes before the code is checked, so it closes for any code.
        menuBridge.closeMenu();
        if (code == 6) {
            // position indexes the fragment's notes list, in the order shown.
            Note note = (Note) ((NoteFragment) owner).notes.get(position);
            // Attachments are removed by note id before the note. The note itself is deleted only
            // once delete() is subscribed.
            AppDatabase.getInstance().getAttachmentDao().deleteByNoteId(note.id);
            AppDatabase.getInstance().getNoteDao().delete(note).subscribe(new NoteDeletedCallback(note));
        }
    }
}
