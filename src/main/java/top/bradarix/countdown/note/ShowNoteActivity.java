package top.bradarix.countdown.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import reactive.ValueObserver;

import cn.babywoniu.countdown.R;

import java.util.List;

import app.ui.listener.MultiClickListener;
import app.ui.listener.PopupClickListener;

import logging.Logger;

import app.attachment.NoteImage;

import listeners.ShowNoteCompleteCallback;
import top.bradarix.countdown.db.AppDatabase;

/**
 * Read-only variant of the note editor: reuses the whole add-note screen and only switches its
 * title bar and fields to display mode.
 */
public class ShowNoteActivity extends AddNoteActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base class must run first, since binding and note are used below and are expected to
        // be set up by it.
        super.onCreate(savedInstanceState);

        // Read-only view: the title bar offers edit and delete, the note fields are disabled
        ((ImageView) binding.titleBar.rightIconOne).setVisibility(View.VISIBLE);
        ((ImageView) binding.titleBar.rightIconOne).setImageResource(R.drawable.ic_edit);
        ((ImageView) binding.titleBar.rightIconOne).setOnClickListener(new PopupClickListener(this, 3));

        ((ImageView) binding.titleBar.rightIconTwo).setVisibility(View.VISIBLE);
        ((ImageView) binding.titleBar.rightIconTwo).setImageResource(R.drawable.ic_del);
        ((ImageView) binding.titleBar.rightIconTwo).setOnClickListener(new MultiClickListener(this, 4));

        // An empty or null title hides its field entirely rather than showing a blank disabled
        // box.
        if (TextUtils.isEmpty(editNote.title)) {
            binding.noteTitle.setVisibility(View.GONE);
        }

        // Fields are disabled, not hidden, so filled-in text stays visible but cannot be edited
        // here.
        binding.noteTitle.setEnabled(false);
        binding.noteContent.setEnabled(false);
        binding.weatherLayout.setEnabled(false);
        binding.locationLayout.setEnabled(false);

        // The content field is never hidden here; only the title, weather and location fields
        // collapse when empty.
        if (TextUtils.isEmpty(editNote.weatherKey)) {
            binding.weatherLayout.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(editNote.locationName)) {
            binding.locationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void loadAttachments(int noteId) {
        AppDatabase.getInstance()
                .getAttachmentDao()
                .getByNoteId(noteId)
                .subscribe(new ValueObserver() {
                    @Override
                    public final void onError(Throwable error) {
                        Logger.debug("initAttachmentData onError");
                    }

                    @Override
                    public final void onComplete() {
                    }

                    @Override
                    public final void onSuccess(Object o) {
                        // The query result is treated as a raw list; the cast fails with an
                        // exception if anything else arrives.
                        List list = (List) o;
                        Logger.debug("initAttachmentData onSuccess");
                        // Rows are appended to displayedAttachments, so a second load for the same note
                        // would add them twice.
                        displayedAttachments.addAll(list);
                        originalAttachments = list;
                        // The adapter may not exist yet when the query returns; in that case the
                        // data is only stored.
                        if (attachmentAdapter != null) {
                            attachmentAdapter.notifyDataSetChanged();
                        }

                        // With no attachments the whole attachment section is removed from a
                        // read-only note.
                        if (list.size() == 0) {
                            binding.attachmentLayout.setVisibility(View.GONE);
                        }
                    }
                });

    }

    @Override
    public final void openPhotoPreview(Activity activity, NoteImage noteImage) {
        Intent intent = new Intent(activity, ShowPhotoActivity.class);
        String image = noteImage.uri;
        intent.putExtra("note_attach_path", image);
        // Tells the photo screen to hide its delete icon, so attachments cannot be removed from a
        // read-only note.
        intent.putExtra("note_attach_disable", true);
        activity.startActivity(intent);
    }

    /**
     * Deletes the shown note and its attachments (MultiClickListener 4, after the confirm);
     * ShowNoteCompleteCallback then posts 1003 and closes the screen.
     */
    public final void deleteNote() {
        AppDatabase.getInstance().getAttachmentDao().deleteByNoteId(editNote.id);
        AppDatabase.getInstance().getNoteDao().delete(editNote).subscribe(new ShowNoteCompleteCallback(this, editNote));
    }
}
