package q1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

import o1.PickerConfig;

/**
 * Stands in for the wheel time picker (TimePickerView) under its obfuscated name. It puts one
 * NumberPicker per column (year, month, day, hour, minute, second) into the config's view's
 * child with the id "timepicker", keeps the date inside minDate..maxDate
 * and tells the listener of every change. The lunar flag (calendarMode) is kept with the options;
 * the wheels stay solar, so the value is always a solar time.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Calendar date);
    }

    public final PickerConfig options;
    public final Calendar date = Calendar.getInstance();
    public final NumberPicker[] wheels = new NumberPicker[6];
    public static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public TimePickerView(PickerConfig config) {
        options = config;
        ViewGroup parent = config.windowView;
        Context context = parent.getContext();
        int holderId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        LinearLayout row = parent.findViewById(holderId);
        date.setTimeInMillis(config.currentDate.getTimeInMillis());
        date.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            final int field = FIELDS[i];
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                }
            });
            wheels[i] = wheel;
            row.addView(wheel);
        }
        clamp();
        update();
        setColumns(config.columns);
    }

    /**
     * Sets one field, keeping the day inside the month and the date inside the range, then tells
     * the listener.
     */
    public final void set(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = date.get(Calendar.DAY_OF_MONTH);
            date.set(Calendar.DAY_OF_MONTH, 1);
            date.set(field, value);
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            date.set(field, value);
        }
        clamp();
        update();
        // Called on every change, unlike the picker library, which calls onTimeSelect only when
        // the choice is confirmed.
        options.listener.onTimeSelect(date);
    }

    public final void clamp() {
        if (date.before(options.minDate)) {
            date.setTimeInMillis(options.minDate.getTimeInMillis());
        }
        if (date.after(options.maxDate)) {
            date.setTimeInMillis(options.maxDate.getTimeInMillis());
        }
    }

    /**
     * Shows the date on the wheels, each with the values the current date allows.
     */
    public final void update() {
        int minYear = options.minDate.get(Calendar.YEAR);
        int maxYear = options.maxDate.get(Calendar.YEAR);
        // Months and days always span the whole year and month, even at the range's ends, where
        // the library's wheels offer only allowed values; clamp() pulls anything outside back in.
        int[][] ranges = {{minYear, maxYear}, {1, 12}, {1, date.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = wheels[i];
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            wheel.setWrapSelectorWheel(options.cyclic);
            int value = date.get(FIELDS[i]);
            wheel.setValue(FIELDS[i] == Calendar.MONTH ? value + 1 : value);
        }
    }

    public final void setColumns(boolean[] columns) {
        options.columns = columns;
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(columns[i] ? View.VISIBLE : View.GONE);
        }
    }

    public final void setLunar(boolean lunar) {
        options.calendarMode = lunar;
    }

    public final void setCalendarMode(boolean lunar) {
        options.calendarMode = lunar;
    }

    public final boolean isLunar() {
        return options.calendarMode;
    }
}
