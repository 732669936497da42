/*
 * Dialog button handler tied to one AddNoteActivity; it turns the pressed button into either a
 * save or a plain close of that editor.
 */
package listeners;

import android.content.DialogInterface;

import top.bradarix.countdown.note.AddNoteActivity;

public final class AddNoteDialogListener implements DialogInterface.OnClickListener {
    public final AddNoteActivity activity;
    public AddNoteDialogListener(AddNoteActivity addNoteActivity) {
        this.activity = addNoteActivity;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AddNoteActivity addNoteActivity = this.activity;
        // The positive button saves the note; any other button only
        // finishes the activity.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            // No finish call happens here, so whatever follows a save is left to saveNote.
            addNoteActivity.saveNote();
        } else {
            addNoteActivity.finish();
        }
    }
}
