/*
 * Base click listener that drops any tap arriving less than INTERVAL ms after the last accepted
 * one and passes the rest to onInterval. The no-argument constructor serves subclasses that
 * override onInterval. The (owner, type) form uses the built-in switch, where owner is cast to the
 * screen or popup each type expects and unknown types do nothing. Its branches reject privacy, go
 * back in the web view, add note photos, edit a note, pick a custom background and create a
 * category.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import app.ui2.CategoryAddListener;

import cn.babywoniu.countdown.R;

import photopick.PhotoPicker;
import photopick.settings.PickerSettings;

import top.bradarix.countdown.SplashActivity;
import top.bradarix.countdown.WebViewActivity;
import top.bradarix.countdown.note.AddNoteActivity;
import top.bradarix.countdown.note.ShowNoteActivity;
import top.bradarix.countdown.view.BackGroundBottomPopup;
import top.bradarix.countdown.view.CategoryBottomPopup;

/**
 * Click listener that ignores a second tap within 500 ms. Subclasses override onInterval; the
 * (owner, type) form serves several screens, chosen by type.
 */
public class PopupClickListener implements View.OnClickListener {
    public static final long INTERVAL = 500L;
    public Object owner;
    public int type;
    /**
     * Time in epoch ms of the last tap that got through. It starts at 0, so the first tap passes.
     */
    public long lastClick;

    public PopupClickListener() {
    }

    public PopupClickListener(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        long now = System.currentTimeMillis();
        // With taps at 1000, 1300 and 1600 ms, the tap at 1300 is dropped because 300 < 500. The
        // tap at 1600 passes because the gap is measured from 1000, not from the dropped tap.
        if (now - lastClick < INTERVAL) {
            return;
        }
        lastClick = now;
        onInterval(view);
    }

    public void onInterval(View view) {
        switch (type) {
            case 0:
                // privacy rejected: leave the app
                ((SplashActivity) owner).finish();
                return;
            case 1: {
                WebViewActivity activity = (WebViewActivity) owner;
                WebView webView = (WebView) activity.binding.webView;
                // Back first walks the page history and closes the screen only when no earlier
                // page is left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    activity.finish();
                }
                return;
            }
            case 2: {
                // the "add" tile of a note's images; the tile itself is the last item
                AddNoteActivity.AttachmentAdapter adapter = (AddNoteActivity.AttachmentAdapter) owner;
                photopick.state.PhotoPickerConfig config = PhotoPicker.startFromActivity(adapter.activity, false, AppUtils.getInstance());
                // The static limit allows nine images in all. With three images plus the tile,
                // size 4 gives 9 - 3 = 6 more. It is set before onResult is called.
                PickerSettings.maxCount = 9 - (adapter.items.size() - 1);
                config.onResult(100);
                return;
            }
            case 3: {
                ShowNoteActivity activity = (ShowNoteActivity) owner;
                Intent intent = new Intent(activity, AddNoteActivity.class);
                intent.putExtra("create_select", 257);
                intent.putExtra("create_edit_id", activity.editNote.id);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 4: {
                BackGroundBottomPopup popup = (BackGroundBottomPopup) owner;
                PhotoPicker.startFromActivity(popup.activity, false, AppUtils.getInstance()).onResult(10101);
                return;
            }
            case 5: {
                // new category: a name dialog whose positive button inserts it
                CategoryBottomPopup popup = (CategoryBottomPopup) owner;
                View dialogView = View.inflate(popup.context, R.layout.layout_edit_dialog, null);
                EditText editText = dialogView.findViewById(R.id.dia_edit_text);
                editText.setHint(popup.context.getString(R.string.category_new_input));
                popup.showDialog(popup.getContext(), dialogView, popup.context.getString(R.string.category_new),
                        popup.context.getString(R.string.submit), popup.context.getString(R.string.cancel),
                        new CategoryAddListener(popup, editText));
                return;
            }
            default:
        }
    }
}
