package handlers;

import weather.WeatherItem;
import top.bradarix.countdown.note.AddNoteActivity;
import top.bradarix.countdown.view.WeatherBottomPopup;

/**
 * Receives a popup's choice for an activity; code 7 puts the chosen weather on the note editor
 * (icon, its key as the icon's tag, and the name).
 */
public final class NoteWeatherListener implements WeatherBottomPopup.WeatherSelectListener {
    public final Object activity;
    public final int code;

    public NoteWeatherListener(Object activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onWeatherSelected(WeatherItem item) {
        // Any other code ignores the selection.
        if (code == 7) {
            // With code 7, activity must be an AddNoteActivity, or this throws ClassCastException.
            AddNoteActivity noteActivity = (AddNoteActivity) activity;
            noteActivity.binding.weatherIcon.setImageDrawable(item.icon);
            // The key is kept as the icon's tag, so the chosen weather stays with the icon.
            noteActivity.binding.weatherIcon.setTag(item.key);
            noteActivity.binding.weatherText.setText(item.name);
        }
    }
}
