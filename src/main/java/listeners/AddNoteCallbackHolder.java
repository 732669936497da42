package listeners;

import location.LocationHelper;
import top.bradarix.countdown.note.AddNoteActivity;

/**
 * Puts a location fix on the note editor: the coordinates and the place name.
 */
public final class AddNoteCallbackHolder implements LocationHelper.Callback {
    public final AddNoteActivity activity;
    public AddNoteCallbackHolder(AddNoteActivity addNoteActivity) {
        this.activity = addNoteActivity;
    }

    @Override
    public final void onLocated(double latitude, double longitude, String name) {
        activity.latitude = latitude;
        activity.longitude = longitude;
        activity.binding.locationText.setText(name);
    }
}
