/*
 * Toggles the popup's time picker between its two calendar modes when the switch changes, and
 * stores the switch state in popup.lunar.
 */
package app.ui2;

import android.widget.CompoundButton;

import q1.TimePickerView;

import top.bradarix.countdown.view.SetTimeBottomPopup;

public final class SetTimeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SetTimeBottomPopup popup;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SetTimeBottomPopup popup = this.popup;
        TimePickerView timeSelector = popup.picker;
        // Flips the picker's own calendarMode rather than reading isChecked. popup.lunar
        // takes the switch state.
        timeSelector.setCalendarMode(!timeSelector.options.calendarMode);
        popup.lunar = isChecked;
    }

    public SetTimeSwitchListener(SetTimeBottomPopup setTimeBottomPopup) {
        // Holds the popup whose picker and lunar flag the listener changes.
        this.popup = setTimeBottomPopup;
    }
}
