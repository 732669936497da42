/*
 * Click handler for two AddNoteActivity controls, selected by type: 0 opens a
 * BackGroundBottomPopup seeded with the activity's current bgImagePath, and every other value
 * saves the note.
 */
package listeners;

import android.view.View;

import top.bradarix.countdown.note.AddNoteActivity;
import top.bradarix.countdown.view.BackGroundBottomPopup;

public final class AddNoteBackgroundListener implements View.OnClickListener {
    public final int type;
    public final AddNoteActivity activity;
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AddNoteActivity addNoteActivity = this.activity;
                popup.Popups.Builder builder = new popup.Popups.Builder(addNoteActivity.context);
                builder.info.enabled = true;
                BackGroundBottomPopup popupView = new BackGroundBottomPopup(addNoteActivity.activity, addNoteActivity.bgImagePath, 1004);
                builder.attach(popupView);
                popupView.show();
                // The popup is stored on the activity after it is shown, so the activity keeps a
                // reference to the open popup.
                addNoteActivity.backgroundPopup = popupView;
                return;
            default:
                AddNoteActivity savingActivity = this.activity;
                // Saving goes through the same saveNote that the dialog handler calls for its
                // positive button.
                savingActivity.saveNote();
                return;
        }
    }
    public AddNoteBackgroundListener(AddNoteActivity addNoteActivity, int i) {
        this.type = i;
        this.activity = addNoteActivity;
    }
}
