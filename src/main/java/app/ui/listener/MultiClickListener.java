package app.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.ui.NoteFragment;
import app.ui2.AttachmentCategoryObserver;

import cn.babywoniu.countdown.R;

import countdown.Category;

import top.bradarix.countdown.SplashActivity;
import top.bradarix.countdown.WebViewActivity;
import top.bradarix.countdown.db.AppDatabase;
import top.bradarix.countdown.note.AddNoteActivity;
import top.bradarix.countdown.note.ShowNoteActivity;
import top.bradarix.countdown.view.AttachmentBottomPopup;

import util.AppPreferences;

/**
 * One click listener for several screens, chosen by type.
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
                activity.showConfirmDialog(activity.context, activity.getString(R.string.del_content, activity.editMsg.title),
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
            case 5: {
                // new category from the attachment popup
                final AttachmentBottomPopup popup = (AttachmentBottomPopup) owner;
                View dialogView = View.inflate(popup.getContext(), R.layout.layout_edit_dialog, null);
                final EditText editText = (EditText) dialogView.findViewById(R.id.dia_edit_text);
                editText.setHint(popup.getContext().getString(R.string.category_new_input));
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = editText.getText().toString();
                        if (which == DialogInterface.BUTTON_POSITIVE && !TextUtils.isEmpty(name)) {
                            Category category = new Category();
                            category.name = name;
                            AppDatabase.getInstance().getCategoryDao().insert(category).subscribe(new AttachmentCategoryObserver(popup));
                        }
                    }
                };
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(popup.getContext());
                builder.a.d = popup.getContext().getString(R.string.category_new);
                builder.a.n = dialogView;
                builder.c(popup.getContext().getString(R.string.submit), listener);
                builder.b(popup.getContext().getString(R.string.cancel), listener);
                popup.dialog = builder.d();
                return;
            }
            default:
        }
    }
}
