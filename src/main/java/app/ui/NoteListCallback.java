package app.ui;

import android.view.View;

import java.util.List;

import rx.Emitter;
import logging.Logger;

/**
 * Receives all notes for the note list: replaces the adapter's rows and shows the empty view when
 * there are none.
 */
public final class NoteListCallback implements Emitter {

    public final NoteFragment noteFragment;

    public NoteListCallback(final NoteFragment noteFragment) {
        this.noteFragment = noteFragment;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(final Throwable e) {
        // On error, the rows and the empty view stay as they were.
        Logger.log("loadNotes onError");
    }

    @Override
    public final void onNext(final Object o) {
        final List notes = (List) o;
        // Cleared and refilled in place, so the adapter's list reference never changes.
        noteFragment.notes.clear();
        noteFragment.notes.addAll(notes);
        noteFragment.noteAdapter.notifyDataSetChanged();
        noteFragment.binding.titleView.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
