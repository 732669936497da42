// Stand-in for the picker library's options holder under its shrunk name o1 (not served by any
// registry): what a TimePickerView is built from.
package o1;

import android.view.ViewGroup;

import java.util.Calendar;

import q1.TimePickerView;

public class PickerConfig {
    public TimePickerView.OnTimeSelectListener listener;
    public Calendar currentDate;
    public Calendar minDate;
    public Calendar maxDate;
    /** Year, month, day, hour, minute, second: which columns show. */
    public boolean[] columns;
    public boolean cyclic;
    public int type;
    /** View the picker's columns go into (its child with id timepicker when it has one). */
    public ViewGroup windowView;
    public boolean calendarMode;
}
