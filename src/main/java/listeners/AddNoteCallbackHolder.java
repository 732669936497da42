package listeners;

import location.LocationHelper;
import top.bradarix.countdown.note.AddNoteActivity;

/**
 * Holds only the activity reference and overrides nothing from LocationHelper.Callback.
 */
public final class AddNoteCallbackHolder implements LocationHelper.Callback {
    public final AddNoteActivity activity;
    public AddNoteCallbackHolder(AddNoteActivity addNoteActivity) {
        this.activity = addNoteActivity;
    }
}
