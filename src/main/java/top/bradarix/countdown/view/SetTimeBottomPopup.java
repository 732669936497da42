/*
 * A bottom sheet wrapping a TimePickerView. onCreate builds the picker from targetTime, mode and
 * the lunar flag, and the picker's select callback writes the chosen moment back into targetTime.
 * The confirm view dismisses the sheet and reports targetTime, mode and the picker's lunar state.
 * The lunar and hour-minute check boxes are handled by SetTimeSwitchListener and
 * SetTimeCheckedListener, which are given this popup and so can reach its public fields.
 */
package top.bradarix.countdown.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import cn.babywoniu.countdown.R;

import com.lxj.xpopup.core.BottomPopupView;

import screen.ScreenUtils;

import java.util.Calendar;

import app.ui.listener.PopupClickListener;

import o1.PickerConfig;

import q1.TimePickerView;

import app.worker.LocaleUtils;

import app.ui2.SetTimeCheckedListener;
import app.ui2.SetTimeSwitchListener;

public class SetTimeBottomPopup extends BottomPopupView {
    public long targetTime;
    public boolean lunar;
    //0 - Date, 1 - HourMin
    public int mode;
    public TimePickerView picker;
    public final TimeSelectListener listener;
    public final Context context;
    /**
     * Six column flags passed to the picker as its columns. Mode 0 turns on the first three, and
     * any other mode turns on the first five.
     */
    public boolean[] dateColumns = {true, true, true, false, false, false};
    public boolean[] dateTimeColumns = {true, true, true, true, true, false};
    public int kind;

    public interface TimeSelectListener {
        void onTimeSelected(long time, int mode, boolean isLunar);
    }

    public SetTimeBottomPopup(Context context, long time, int mode, boolean isLunar, int kind, TimeSelectListener onItemClick) {
        super(context);
        this.context = context;
        this.targetTime = time;
        this.lunar = isLunar;
        this.mode = mode;
        this.kind = kind;
        listener = onItemClick;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_bottom_set_time;
    }

    @Override
    public int getMaxHeight() {
        int displayHeight = ScreenUtils.getScreenHeight(getContext());
        // Caps the sheet at half the screen height; for example, 2000 px gives 1000.
        return (int)(displayHeight * 0.5f);
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onCreate() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(targetTime);

        Calendar startDate = Calendar.getInstance();
        // Other fields keep the current time.
        startDate.set(1900, Calendar.FEBRUARY, 23);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, Calendar.FEBRUARY, 28);

        TimePickerView.OnTimeSelectListener timeSelectListener = date -> {
            // targetTime is overwritten here whenever the picker reports a date, so the confirm
            // handler sends the latest reported moment.
            targetTime = date.getTimeInMillis();
        };

        PickerConfig pickerConfig = new PickerConfig();
        pickerConfig.listener = timeSelectListener;
        pickerConfig.currentDate = selectedDate;
        pickerConfig.minDate = startDate;
        pickerConfig.maxDate = endDate;
        pickerConfig.columns = mode == 0 ? dateColumns : dateTimeColumns;
        pickerConfig.cyclic = false;
        pickerConfig.type =0;

        pickerConfig.windowView = getWindowDecorView();
        picker = new TimePickerView(pickerConfig);
        CheckBox lunarView = findViewById(R.id.check_lunar);
        // The box may be hidden below for non-Chinese locales or for kind 4, but its checked state
        // and the picker's lunar mode are still set from the constructor flag.
        lunarView.setChecked(lunar);
        if (!LocaleUtils.isChineseLocale()) {
            lunarView.setVisibility(GONE);
        }

        picker.setLunar(lunar);
        lunarView.setOnCheckedChangeListener(new SetTimeSwitchListener(this));

        CheckBox hourView = findViewById(R.id.check_hour_min);
        // The hour-minute box starts checked only in mode 1.
        hourView.setChecked(mode == 1);

        hourView.setOnCheckedChangeListener(new SetTimeCheckedListener(this));

        if (kind == 4) {
            lunarView.setVisibility(GONE);
        }

        findViewById(R.id.create_time).setOnClickListener(new PopupClickListener() {
            @Override
            public void onInterval(View view) {
                dismiss();
                if (listener != null) {
                    // The lunar flag reported is read from the picker, not from the lunar field.
                    listener.onTimeSelected(targetTime, mode, picker.isLunar());
                }
            }
        });
    }
}
