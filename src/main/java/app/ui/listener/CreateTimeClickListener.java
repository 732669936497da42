/*
 * Handles the create screen's start-time row and its save button by the type given at
 * construction; any type other than 0 saves. The time popup opens with the activity's start time,
 * calendar mode, lunar flag and create type. Its callback writes all three picked values back and
 * then refreshes the label.
 */
package app.ui.listener;

import android.view.View;

import top.bradarix.countdown.CreateActivity;
import top.bradarix.countdown.view.SetTimeBottomPopup;

/**
 * Create screen: type 0 picks the start time, type 1 saves.
 */
public final class CreateTimeClickListener implements View.OnClickListener {
    public final CreateActivity activity;
    public final int type;

    public CreateTimeClickListener(CreateActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                SetTimeBottomPopup popup = new SetTimeBottomPopup(activity.context, activity.startTime, activity.calendarType, activity.lunar, activity.createType,
                        new SetTimeBottomPopup.TimeSelectListener() {
                            @Override
                            public void onTimeSelected(long time, int mode, boolean isLunar) {
                                activity.startTime = time;
                                activity.calendarType = mode;
                                // The lunar flag is stored and also passed to the label update, so
                                // the text shows the date in the form that was picked.
                                activity.lunar = isLunar;
                                activity.updateStartTimeText(time, isLunar);
                            }
                        });
                popup.show();
                return;
            }
            default:
                activity.validateAndSave();
        }
    }
}
