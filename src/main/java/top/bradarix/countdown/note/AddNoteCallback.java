package top.bradarix.countdown.note;

import app.attachment.NoteImage;
import callbacks.CompressListener;

import java.io.File;

import logging.Logger;

/**
 * Holds the add-note screen that this callback reports to: each compressed image becomes an
 * attachment placed before the trailing "add" tile.
 */
public final class AddNoteCallback implements CompressListener {

    public final AddNoteActivity activity;

    public AddNoteCallback(AddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(File file) {
        NoteImage image = new NoteImage();
        image.uri = file.getAbsolutePath();
        image.name = file.getName();
        image.size = file.length();
        // an image added while editing belongs to the note from the start
        if (activity.createMode == 257) {
            image.noteId = activity.editNote.id;
        }
        activity.originalAttachments.add(activity.originalAttachments.size() - 1, image);
        activity.attachmentAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(Throwable e) {
        Logger.log("compress onError " + e.getMessage());
    }
}
