/*
 * Keeps the home-screen widgets refreshing while it runs. On Android 8.0 and later, onCreate first
 * moves the service to the foreground with a low-importance ongoing notification, whose tap opens
 * this app's channel settings. It then broadcasts one full refresh, including images, to both
 * widget types, and starts a Timer that broadcasts the text-update action every second.
 * onStartCommand returns START_STICKY, and onDestroy leaves the foreground and cancels the timer.
 * The widget providers stop this service once neither enable flag is set.
 */
package top.bradarix.countdown.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.format.DateUtils;

import cn.babywoniu.countdown.R;

import logging.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 用来更新小部件
 */
public class UpdateWidgetService extends Service {

    public Timer timer;
    public TimerTask timerTask;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        String title = getResources().getString(R.string.widget_refresh);
        String msg = getResources().getString(R.string.widget_notify_click_hide);

        // Notification channels and the builder that takes a channel id exist only from Android
        // 8.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Service ID
            int NOTIFICATION_ID = 1;
            String NOTIFICATION_CHANNEL_ID = "notify_channel";
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            NotificationChannel channel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW);

            Notification notification = null;

            //跳转到这个应用的通知设置页面
            Intent intentClick = new Intent();
            intentClick.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intentClick.putExtra(Settings.EXTRA_APP_PACKAGE, getApplicationContext().getPackageName());
            intentClick.putExtra(Settings.EXTRA_CHANNEL_ID, NOTIFICATION_CHANNEL_ID);
            PendingIntent pendingIntentClick = PendingIntent.getActivity(
                    this, 0, intentClick, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);


            // The channel is registered before the notification that names it is posted through
            // startForeground.
            notificationManager.createNotificationChannel(channel);
            final Notification.Builder builder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setContentIntent(pendingIntentClick)
                    .setSmallIcon(R.mipmap.ic_launcher) //设置通知图标
                    .setContentTitle(title) //设置通知标题
                    .setContentText(msg) //设置通知内容
                    .setOngoing(true);
            notification = builder.build();
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            startForeground(NOTIFICATION_ID, notification);
        }


        Intent updIntent = new Intent("cn.babywoniu.countdown.appwidget.UPDATE_ALL");
        // setPackage limits the broadcast to this app's own receivers.
        updIntent.setPackage(getPackageName());
        sendBroadcast(updIntent);

        // The list widget answers this action by rebuilding its views and reloading its rows.
        Intent intent = new Intent(ListAppWidget.UPDATE_IMG_ACTION);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public final void run() {
                Logger.log("UpdateWidgetService");

                Intent intent = new Intent(ListAppWidget.UPDATE_TEXT_ACTION);
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            }

        };
        // The first tick fires after one second and then repeats every second on the Timer's own
        // thread, refreshing text only.
        timer.schedule(timerTask, DateUtils.SECOND_IN_MILLIS, DateUtils.SECOND_IN_MILLIS);

    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }

        // The fields are cleared after cancelling, so a repeated onDestroy skips this block.
        if (timer != null) {
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
        }

    }
}
