package app.ui;

import android.widget.CompoundButton;

import org.greenrobot.eventbus.EventBus;
import holder.MessageEvent;
import util.AppPreferences;

/**
 * Stores the note title visibility setting and posts event type 8 so open lists re-render.
 */
public final class NoteTitleVisibleListener implements CompoundButton.OnCheckedChangeListener {
    public static final NoteTitleVisibleListener INSTANCE;

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        AppPreferences.getInstance().putBoolean("note_title_visible", isChecked);
        MessageEvent event = new MessageEvent();
        event.count = 8;
        EventBus.getDefault().post(event);
    }

    static {
        INSTANCE = new NoteTitleVisibleListener();
    }
}
