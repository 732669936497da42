/*
 * Stores the switch state under set_still_aready, then posts a MessageEvent of type 8 with no
 * value, so subscribers run only after the preference holds the new state.
 */
package app.ui;

import android.widget.CompoundButton;

import org.greenrobot.eventbus.EventBus;
import holder.MessageEvent;
import util.AppPreferences;

public final class ShowStillAlreadyListener implements CompoundButton.OnCheckedChangeListener {
    public static final ShowStillAlreadyListener INSTANCE;

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        AppPreferences.getInstance().putBoolean("set_still_aready", isChecked);
// Sent on every change, whether the switch turned on or off.
MessageEvent event = new MessageEvent();
event.type = 8;
EventBus.getDefault().post(event);
    }

    static {
        INSTANCE = new ShowStillAlreadyListener();
    }
}
