package top.bradarix.countdown.note;

import callbacks.ActivityCallback;

/**
 * Holds the add-note screen that this callback reports to.
 */
public final class AddNoteCallback implements ActivityCallback {

    public final AddNoteActivity activity;

    public AddNoteCallback(AddNoteActivity activity) {
        this.activity = activity;
    }

}
