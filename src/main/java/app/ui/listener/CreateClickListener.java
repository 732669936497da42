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
        final CreateActivity a = activity;
        switch (type) {
            case 0: {
                // the end of a progress: solar only, kind 4 hides the lunar option
                SetTimeBottomPopup popup = new SetTimeBottomPopup(a.context, a.endTime, a.endCalendarType, false, 4,
                        new SetTimeBottomPopup.TimeSelectListener() {
                            @Override
                            public void onTimeSelected(long time, int mode, boolean isLunar) {
                                a.endTime = time;
                                a.endCalendarType = mode;
                                a.updateEndTimeText(time);
                            }
                        });
                popup.show();
                return;
            }
            case 1:
                // one photo; the result comes back to onActivityResult with request 100
                PhotoPicker.startFromActivity(a, false, AppUtils.getInstance()).onResult(100);
                return;
            case 2:
                a.onBackPressed();
                return;
            case 3: {
                CategoryBottomPopup popup = new CategoryBottomPopup(a.context, a.categories, a.categoryId,
                        new CategoryBottomPopup.CategoryListener() {
                            @Override
                            public void onCategoryPicked(Category category) {
                                a.categoryId = category.id;
                                a.binding.setCategoryText.setText(category.name);
                            }
                        });
                popup.show();
                return;
            }
            default:
        }
    }
}
