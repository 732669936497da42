package app.ui;

import java.util.List;

import logging.Logger;
import rx.Emitter;

/**
 * Receives the attachment image list for the note list and hands it to the adapter; an empty
 * result clears the thumbnails of removed images.
 */
public final class NoteImagesCallback implements Emitter {

    public final NoteFragment noteFragment;

    @Override
    public final void onStart() {
    }

    public NoteImagesCallback(final NoteFragment noteFragment) {
        this.noteFragment = noteFragment;
    }

    /**
     * On error, only a log line is written, and the thumbnails stay as they were.
     */
    @Override
    public final void onError(final Throwable e) {
        Logger.log("initAttachmentData onError");
    }

    @Override
    public final void onNext(final Object o) {
        // The list is set on the adapter as is, with no copy, and an empty list is applied too.
        final List images = (List) o;

            NoteFragment.NoteAdapter adapter = this.noteFragment.noteAdapter;
                    adapter.images = images;
            adapter.notifyDataSetChanged();
    }
}
