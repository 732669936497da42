/*
 * Stores the note title switch's checked state under note_title_visible; the single shared
 * INSTANCE is the switch listener.
 */
package app.ui;

import android.widget.CompoundButton;

import util.AppPreferences;

public final class NoteTitleVisibleListener implements CompoundButton.OnCheckedChangeListener {
    public static final NoteTitleVisibleListener INSTANCE;

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        AppPreferences.getInstance().putBoolean("note_title_visible", isChecked);
    }

    static {
        INSTANCE = new NoteTitleVisibleListener();
    }
}
