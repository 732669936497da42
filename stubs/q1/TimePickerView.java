// Stand-in for the picker library's TimePickerView under its shrunk name q1 (not served by any
// registry): one platform NumberPicker per date/time column, kept within minDate..maxDate, telling
// the listener each new time. The wheels are always the solar calendar; the lunar flag is only kept
// for the caller, which shows the lunar date itself.
package q1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.babywoniu.countdown.R;

import java.util.Calendar;
import java.util.Locale;

import o1.PickerConfig;

public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Calendar date);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public final PickerConfig options;
    private final Calendar time;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(PickerConfig options) {
        this.options = options;
        time = (Calendar) options.currentDate.clone();
        ViewGroup holder = options.windowView.findViewById(R.id.timepicker);
        if (holder == null) {
            holder = options.windowView;
        }
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = new NumberPicker(holder.getContext());
            if (i >= 3) {
                wheel.setFormatter(v -> String.format(Locale.ROOT, "%02d", v));
            }
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> onWheel(picker, newValue));
            holder.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheels[i] = wheel;
        }
        clamp();
        showTime();
        setColumns(options.columns);
    }

    private void onWheel(NumberPicker picker, int value) {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == picker) {
                if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                    time.set(Calendar.DAY_OF_MONTH, value);
                } else {
                    // A shorter month keeps the day within it, e.g. 31 January to February gives 28 or 29.
                    int day = time.get(Calendar.DAY_OF_MONTH);
                    time.set(Calendar.DAY_OF_MONTH, 1);
                    time.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? value - 1 : value);
                    time.set(Calendar.DAY_OF_MONTH, Math.min(day, time.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
            }
        }
        clamp();
        showTime();
        if (options.listener != null) {
            options.listener.onTimeSelect((Calendar) time.clone());
        }
    }

    private void clamp() {
        if (time.before(options.minDate)) {
            time.setTimeInMillis(options.minDate.getTimeInMillis());
        } else if (time.after(options.maxDate)) {
            time.setTimeInMillis(options.maxDate.getTimeInMillis());
        }
    }

    private void showTime() {
        int[] max = {options.maxDate.get(Calendar.YEAR), 12, time.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        int[] min = {options.minDate.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i].setMinValue(min[i]);
            wheels[i].setMaxValue(max[i]);
            wheels[i].setWrapSelectorWheel(options.cyclic);
            wheels[i].setValue(FIELDS[i] == Calendar.MONTH ? time.get(Calendar.MONTH) + 1 : time.get(FIELDS[i]));
        }
    }

    /** Year, month, day, hour, minute, second: which columns show. */
    public void setColumns(boolean[] columns) {
        options.columns = columns;
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i].setVisibility(columns[i] ? View.VISIBLE : View.GONE);
        }
    }

    public void setCalendarMode(boolean lunar) {
        options.calendarMode = lunar;
    }

    public void setLunar(boolean lunar) {
        options.calendarMode = lunar;
    }

    public boolean isLunar() {
        return options.calendarMode;
    }
}
