/*
 * Switches the popup's time picker between its dateTimeColumns and dateColumns settings when the
 * box is toggled, and records the choice in popup.mode.
 */
package app.ui2;

import android.widget.CompoundButton;

import q1.TimePickerView;

import top.bradarix.countdown.view.SetTimeBottomPopup;

public final class SetTimeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SetTimeBottomPopup popup;

    public SetTimeCheckedListener(SetTimeBottomPopup setTimeBottomPopup) {
        this.popup = setTimeBottomPopup;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SetTimeBottomPopup popup = this.popup;
        TimePickerView timeSelector = popup.picker;
        int timeMode;
        if (isChecked) {
            timeSelector.setColumns(popup.dateTimeColumns);
            // mode is 1 when checked, using dateTimeColumns, and 0 when unchecked, using
            // dateColumns.
            timeMode = 1;
        } else {
            timeSelector.setColumns(popup.dateColumns);
            timeMode = 0;
        }
        popup.mode = timeMode;
    }
}
