/*
 * Routes clicks from the splash, web, note list and note view screens by the type given at
 * construction, casting the owner to the matching screen; unknown types do nothing. Most branches
 * only navigate: they open the main screen, close the page or start the add-note screen. Type 4
 * asks for confirmation first and deletes the note only when the positive button is pressed.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.ui.NoteFragment;

import cn.babywoniu.countdown.R;

import top.bradarix.countdown.SplashActivity;
import top.bradarix.countdown.WebViewActivity;
import top.bradarix.countdown.note.AddNoteActivity;
import top.bradarix.countdown.note.ShowNoteActivity;

import util.AppPreferences;

/**
 * One click listener for several screens, chosen by type. Type 5, the new-category button of
 * AttachmentBottomPopup, does nothing: no screen shows that popup.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final Object owner;
    public final int type;

    public MultiClickListener(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 1: {
                // privacy agreed: not asked again
                SplashActivity activity = (SplashActivity) owner;
                // putBoolean runs before openMain, so the stored choice is already saved when the
                // next screen starts.
                AppPreferences.getInstance().putBoolean("first_launch_app", false);
                activity.openMain();
                return;
            }
            case 2:
                ((WebViewActivity) owner).finish();
                return;
            case 3: {
                NoteFragment fragment = (NoteFragment) owner;
                fragment.startActivity(new Intent(fragment.getContext(), AddNoteActivity.class));
                return;
            }
            case 4: {
                final ShowNoteActivity activity = (ShowNoteActivity) owner;
                // The message is built from the del_content format string with the note's title
                // filled in; the submit and cancel strings label the buttons.
                activity.showConfirmDialog(activity.context, activity.getString(R.string.del_content, activity.editNote.title),
                        activity.getString(R.string.submit), activity.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    activity.deleteNote();
                                }
                            }
                        });
                return;
            }
            default:
        }
    }
}
