package o1;

import android.view.ViewGroup;

import java.util.Calendar;

import q1.TimePickerView;

/**
 * Stands in for the time picker's options (PickerOptions) under its obfuscated name: the listener
 * told of each change, the start date and range, which of year/month/day/hour/minute/second show,
 * whether the wheels wrap, and the view the wheels go into.
 */
public class PickerConfig {
    public TimePickerView.OnTimeSelectListener listener;
    public Calendar currentDate;
    public Calendar minDate;
    public Calendar maxDate;
    public boolean[] columns = {true, true, true, false, false, false};
    public boolean cyclic;
    public int type;
    public ViewGroup windowView;
    public boolean calendarMode;
}
