// Stands in for the app's R8-merged menu listener z.b_2; code 6 is the note list's swipe "delete":
// it deletes the note and its attachments, then NoteSavedCallback posts 1003 so the list reloads.
package z;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import app.attachment.Note;
import app.ui.NoteFragment;
import app.ui.NoteSavedCallback;
import top.bradarix.countdown.db.AppDatabase;

public final class b_2 implements OnItemMenuClickListener {
    public final Object owner;
    public final int code;

    public b_2(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void onItemClick(SwipeMenuBridge menuBridge, int position) {
        menuBridge.closeMenu();
        if (code == 6) {
            Note note = (Note) ((NoteFragment) owner).notes.get(position);
            AppDatabase.getInstance().getRecordDao().deleteByNoteId(note.id);
            AppDatabase.getInstance().getStatDao().submit(note).subscribe(new NoteSavedCallback(note));
        }
    }
}
