/*
 * One click handler serves several AddNoteActivity controls, picked by the type fixed at
 * construction. Type 0 sends the click to the activity's back handling. Type 1 opens a
 * WeatherBottomPopup, attached through a popup.Popups.Builder, with a NoteWeatherListener for the
 * activity. Any other value starts the activity's locationHelper, passing the activity itself.
 */
package listeners;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

import java.util.Objects;

import top.bradarix.countdown.BaseActivity;
import top.bradarix.countdown.note.AddNoteActivity;
import top.bradarix.countdown.view.WeatherBottomPopup;

public final class AddNoteActionListener implements View.OnClickListener {
    public final int type;
    public final AddNoteActivity activity;
        public AddNoteActionListener(AddNoteActivity addNoteActivity, int i) {
        this.type = i;
        this.activity = addNoteActivity;
    }
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AddNoteActivity noteActivity = this.activity;
                noteActivity.onBackPressed();
                break;
            case 1:
                BaseActivity baseActivity = this.activity;
                popup.Popups.Builder builder = new popup.Popups.Builder(baseActivity.context);
                builder.info.enabled = true;
                BasePopupView popupView = new WeatherBottomPopup(baseActivity.context, new handlers.NoteWeatherListener(baseActivity, 7));
                builder.attach(popupView);
                popupView.show();
                break;
            default:
                AddNoteActivity locatingActivity = this.activity;
                // Fails fast with a NullPointerException if the listener was built without an
                // activity.
                Objects.requireNonNull(locatingActivity);
                try {
                    // Exceptions from starting the location lookup are printed and swallowed, so a
                    // failed start has no other effect on the click.
                    locatingActivity.locationHelper.start(locatingActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
