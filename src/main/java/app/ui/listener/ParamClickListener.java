/*
 * Handles clicks whose target needs a value captured when the view was bound. Per type, param is
 * cast to a label list, a Note, a NoteImage or a CountDown, and owner to the matching activity or
 * adapter. Types 0 to 2 open a popup, the note view or a photo preview. Type 5 finishes widget
 * setup by saving the pick, drawing the widget and returning its id. Types 3, 4 and any other do
 * nothing.
 */
package app.ui.listener;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import app.attachment.Note;
import app.attachment.NoteImage;
import app.ui.NoteFragment;

import countdown.CountDown;

import java.util.List;

import top.bradarix.countdown.CreateActivity;
import top.bradarix.countdown.note.AddNoteActivity;
import top.bradarix.countdown.note.ShowNoteActivity;
import top.bradarix.countdown.view.SetCalendarBottomPopup;
import top.bradarix.countdown.widget.SingleAppWidget;
import top.bradarix.countdown.widget.SingleWidgetActivity;

import top.bradarix.countdown.widget.WidgetUpdater;

import util.AppPreferences;

/**
 * A click that carries a value: 0 the reminder choice (labels), 1 a note row, 2 a note image,
 * 5 the countdown picked for a single widget.
 */
public final class ParamClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object param;
    public final int type;

    public ParamClickListener(Object owner, Object param, int type) {
        this.owner = owner;
        this.param = param;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                final CreateActivity activity = (CreateActivity) owner;
                // The list is read with the index the popup returns, so it must hold the labels in
                // the popup's order.
                final List<String> labels = (List<String>) param;
                SetCalendarBottomPopup popup = new SetCalendarBottomPopup(activity.context, activity.calendarIndex,
                        new SetCalendarBottomPopup.CalendarSelectListener() {
                            @Override
                            public void onCalendarSelected(int index) {
                                activity.calendarIndex = index;
                                activity.binding.calendarText.setText(labels.get(index));
                            }
                        });
                popup.show();
                return;
            }
            case 1: {
                NoteFragment.NoteAdapter adapter = (NoteFragment.NoteAdapter) owner;
                Intent intent = new Intent(adapter.activity, ShowNoteActivity.class);
                // 257 is passed as create_select and the note's id as create_edit_id, so the note
                // screen opens that note.
                intent.putExtra("create_select", 257);
                intent.putExtra("create_edit_id", ((Note) param).id);
                adapter.activity.startActivity(intent);
                return;
            }
            case 2: {
                AddNoteActivity.AttachmentAdapter adapter = (AddNoteActivity.AttachmentAdapter) owner;
                ((AddNoteActivity) adapter.activity).openPhotoPreview(adapter.activity, (NoteImage) param);
                return;
            }
            case 5: {
                SingleWidgetActivity.WidgetItemAdapter adapter = (SingleWidgetActivity.WidgetItemAdapter) owner;
                SingleWidgetActivity activity = (SingleWidgetActivity) adapter.context;
                CountDown bean = (CountDown) param;
                // The link from widget to countdown is saved under appwidget_ plus the widget id
                // before the widget is drawn from it; for example, appwidget_42 holds the chosen
                // countdown's id.
                AppPreferences.getInstance().preferences.edit().putInt("appwidget_" + activity.appWidgetId, bean.id).apply();
                SingleAppWidget.bindWidget(activity, bean.id, AppWidgetManager.getInstance(activity), activity.appWidgetId, true);
                WidgetUpdater.update(activity);
                // A RESULT_OK result carrying EXTRA_APPWIDGET_ID is how a widget configuration
                // activity reports success to the widget host.
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId));
                activity.finish();
                return;
            }
            default:
        }
    }
}
