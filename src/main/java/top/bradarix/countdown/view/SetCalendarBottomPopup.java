/*
 * A bottom sheet with one non-cyclic wheel listing the entries of the calendar string array,
 * opened at a given index. Pressing the confirm view closes the sheet and reports the wheel's
 * index to the listener, if one was supplied.
 */
package top.bradarix.countdown.view;

import android.content.Context;

import cn.babywoniu.countdown.R;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;

import screen.ScreenUtils;

import java.util.Arrays;
import java.util.List;

import top.bradarix.countdown.App;

import x0.ArrayWheelAdapter;

public class SetCalendarBottomPopup extends BottomPopupView {
    public final CalendarSelectListener listener;
    /**
     * Only the wheel's starting position; moving the wheel does not update it.
     */
    public int selectedIndex;
    public interface CalendarSelectListener {
        void onCalendarSelected(int index);
    }

    public SetCalendarBottomPopup(Context context, int index, CalendarSelectListener onItemClick) {
        super(context);
        selectedIndex = index;
        listener = onItemClick;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_bottom_set_calendar;
    }

    @Override
    public int getMaxHeight() {
        int displayHeight = ScreenUtils.getScreenHeight(getContext());
        // Caps the sheet at half the screen height; for example, 2400 px gives 1200.
        return (int)(displayHeight * 0.5f);
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onCreate() {
        // The strings come from the application context's resources, not from this view's context.
        String[] calendars = App.context.getResources().getStringArray(R.array.calendar);
        List<String> calendarList = Arrays.asList(calendars);

        WheelView wheelView = findViewById(R.id.calendar_remind_wheel);
        wheelView.setAdapter(new ArrayWheelAdapter(calendarList));
        wheelView.setLabel("");
        wheelView.setCurrentItem(selectedIndex);
        wheelView.setCyclic(false);
        wheelView.setLineSpacingMultiplier(2.0f);
        wheelView.setAlphaGradient(false);
        wheelView.setDividerType(WheelView.DividerType.FILL);
        wheelView.setDividerColor(0xffd5d5d5);

        findViewById(R.id.create_calendar).setOnClickListener(view -> {
            // The wheel position is read at click time, and the listener runs after dismiss has
            // been requested.
            int index = wheelView.getCurrentItem();
            dismiss();
            if (listener != null) {
                listener.onCalendarSelected(index);
            }
        });
    }
}
