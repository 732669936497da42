/*
 * Handles clicks on the create screen by the type fixed at construction, so one class serves
 * several buttons. Each branch reads and writes CreateActivity's fields directly. The end-time and
 * category popups open with the activity's current values and write the user's choice back
 * together with its label. The photo branch hands off to the picker, and an unknown type does
 * nothing.
 */
package app.ui.listener;

import android.view.View;

import countdown.Category;

import photopick.PhotoPicker;

import top.bradarix.countdown.CreateActivity;
import top.bradarix.countdown.view.CategoryBottomPopup;
import top.bradarix.countdown.view.SetTimeBottomPopup;

/**
 * Create screen: 0 end time (progress type), 1 pick a photo, 2 back, 3 category.
 */
public final class CreateClickListener implements View.OnClickListener {
    public final CreateActivity activity;
    public final int type;

    public CreateClickListener(CreateActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // the end of a progress: solar only, kind 4 hides the lunar option
                SetTimeBottomPopup popup = new SetTimeBottomPopup(activity.context, activity.endTime, activity.endCalendarType, false, 4,
                        new SetTimeBottomPopup.TimeSelectListener() {
                            @Override
                            public void onTimeSelected(long time, int mode, boolean isLunar) {
                                // The time, the calendar mode and the shown text are updated
                                // together so the stored end and its label stay in step; the
                                // isLunar value is not kept here.
                                activity.endTime = time;
                                activity.endCalendarType = mode;
                                activity.updateEndTimeText(time);
                            }
                        });
                popup.show();
                return;
            }
            case 1:
                // one photo; the result comes back to onActivityResult with request 100
                PhotoPicker.startFromActivity(activity, false, AppUtils.getInstance()).onResult(100);
                return;
            case 2:
                activity.onBackPressed();
                return;
            case 3: {
                // The popup receives the current category id so it can mark it. A pick stores the
                // new id on the activity and shows the category's name.
                CategoryBottomPopup popup = new CategoryBottomPopup(activity.context, activity.categories, activity.categoryId,
                        new CategoryBottomPopup.CategoryListener() {
                            @Override
                            public void onCategoryPicked(Category category) {
                                activity.categoryId = category.id;
                                activity.binding.setCategoryText.setText(category.name);
                            }
                        });
                popup.show();
                return;
            }
            default:
        }
    }
}
