/*
 * Runs the confirm action of a dialog, chosen by the type set at construction. The owner is cast
 * to the activity that type expects, so a mismatched owner and type throws ClassCastException. Any
 * button other than the positive one is ignored. The delete branch first removes the linked
 * calendar event. It then deletes the row asynchronously and, once that completes, posts on
 * EventBus, sends the widget update broadcast and closes the screen.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import countdown.CountDown;

import holder.MessageEvent;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;

import reactive.ValueObserver;

import top.bradarix.countdown.CreateActivity;
import top.bradarix.countdown.db.AppDatabase;
import top.bradarix.countdown.showActivity;

/**
 * Positive button of a confirm dialog: 0 save although the reminder is past, 1 open the app's
 * settings for the calendar permission, 2 delete the shown countdown.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int type;

    public DialogConfirmListener(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        switch (type) {
            case 0:
                ((CreateActivity) owner).saveEvent();
                return;
            case 1: {
                CreateActivity activity = (CreateActivity) owner;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package URI naming this app opens the settings page on the app's own details,
                // where the calendar permission can be granted.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                return;
            }
            case 2: {
                final showActivity activity = (showActivity) owner;
                CountDown bean = activity.countDownBean;
                // its calendar reminder goes with it
                if (bean.calEventId > 0) {
                    // Only a positive event id is passed to deleteEvent, which removes the event
                    // by its content URI.
                    CalendarSaveCallback.deleteEvent(activity.getContentResolver(), bean.calEventId);
                }
                // the delete ends with no value, in onComplete
                AppDatabase.getInstance().getCountDownDao().deleteAsync(bean).subscribe(new ValueObserver() {
                    @Override
                    public void onSuccess(Object result) {
                    }

                    @Override
                    public void onComplete() {
                        MessageEvent event = new MessageEvent();
                        event.type = 2;
                        EventBus.getDefault().post(event);
                        // setPackage keeps the broadcast inside this app. It is sent only after
                        // the row is gone, so anything that reloads on it no longer finds the
                        // countdown.
                        activity.sendBroadcast(new Intent("cn.babywoniu.countdown.appwidget.UPDATE_TEXT").setPackage(activity.getPackageName()));
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays open and nothing is posted.
                        Logger.log("delete onError:" + e.getMessage());
                    }
                });
                return;
            }
            default:
        }
    }
}
