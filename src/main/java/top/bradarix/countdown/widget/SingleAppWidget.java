/*
 * Draws home-screen widgets that each show one countdown. Each widget id is tied to a countdown id
 * stored under "appwidget_<widgetId>" in AppPreferences. onUpdate and updateAllWidgets read that
 * key and pass it to bindWidget, which loads the countdown from the database, fills a fresh
 * RemoteViews and pushes it. The UPDATE_ALL broadcast rebuilds widgets with their background
 * images, while the list widget's text-update action rebuilds them without reloading images.
 * onEnabled and onDisabled keep the "single_widget_enable" flag, which is checked together with
 * the list widget's flag before UpdateWidgetService is stopped.
 */
package top.bradarix.countdown.widget;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import cn.babywoniu.countdown.R;

import com.blankj.utilcode.util.Utils;

import logging.Logger;

import java.io.File;
import java.text.DecimalFormat;

import countdown.CountDown;

import util.AppPreferences;
import utils.BitmapUtils;

import app.worker.LocaleUtils;

import top.bradarix.countdown.SplashActivity;
import top.bradarix.countdown.db.AppDatabase;

/**
 * Implementation of App Widget functionality.
 */
public class SingleAppWidget extends AppWidgetProvider {

    /**
     * Crops a bitmap that is larger than the widget in both dimensions to the widget's size and
     * rounds its corners. A smaller bitmap comes back unchanged. So does a null bitmap, because
     * getWidth throws, the exception is caught, and result still holds the input.
     */
    public static Bitmap cropAndRoundBitmap(Context context, Bitmap bitmap) {

        Bitmap result = bitmap;
        try {
            int widgetWidth = context.getResources().getDimensionPixelSize(R.dimen.widget_width);
            int widgetHeight = context.getResources().getDimensionPixelSize(R.dimen.widget_height);

            // Both sides must exceed the widget. With a 600x400 widget, a 1080x1000 image is
            // cropped, but a 500x1000 image is returned as it is.
            if (bitmap.getWidth() > widgetWidth && bitmap.getHeight() > widgetHeight) {
                int startX = 0;
                // Vertically centred, left-aligned. E.g. height 1000 and widgetHeight 400 give
                // startY 300.
                int startY = bitmap.getHeight() / 2 - (widgetHeight / 2);

                boolean recycle = false;
                if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                    recycle = true;
                }


                Bitmap cropBitmap = recycle ? null : Bitmap.createBitmap(bitmap, startX, startY, widgetWidth, widgetHeight);

                // The corner radius is the widget_round dimension, in pixels, applied to the
                // cropped copy.
                int widgetRound = context.getResources().getDimensionPixelSize(R.dimen.widget_round);
                result = BitmapUtils.roundBitmap(cropBitmap, widgetRound);
            }
        } catch (Exception e) {
            // On failure, only the stack trace is printed, and the method returns whatever result
            // held at that point.
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Builds and pushes the views for one widget. id is a countdown id, and -1 means no countdown
     * is linked, so the bare layout is pushed with no texts or click. When loadImage is false, no
     * background is decoded and widget_bg_img is left unset in these new views.
     */
    public static void bindWidget(Context context, int id, AppWidgetManager appWidgetManager,
                           int appWidgetId, boolean loadImage) {

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.single_app_widget_layout);

        if (id != -1) {

            // A deleted row gives a null countDown: its texts are blanked and the widget cleared.
            CountDown countDown = AppDatabase.getInstance().getCountDownDao().findById(id);
            if (countDown == null) {
                for (int textId : new int[]{R.id.widget_title, R.id.widget_abs, R.id.widget_day, R.id.widget_min, R.id.widget_extra_text, R.id.widget_time}) {
                    remoteViews.setTextViewText(textId, "");
                }
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                return;
            }

            // Request code 0 is shared by every widget. The data Uri carrying the countdown id
            // keeps the PendingIntents apart, because Intent matching compares data but not
            // extras. FLAG_UPDATE_CURRENT then refreshes the extras of a matching intent.
            Intent clickIntent = new Intent(context, SplashActivity.class);
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            clickIntent.setData(Uri.parse(String.valueOf(id)));
            Logger.log("updateAppWidget id = " + id);
            PendingIntent clickPI = PendingIntent.getActivity(context, 0, clickIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.widget_layout, clickPI);

            if (loadImage) {
                String bg = countDown.background;
                Bitmap bitmap;

                // Names beginning with count_down_app_bg_ are bundled resources. Any other value
                // is read as a file path.
                if (bg.startsWith("count_down_app_bg_")) {
                    int bgResId = LocaleUtils.getBgResId(context, bg);
                    Application application = Utils.getApp();
                    Drawable drawable = ContextCompat.getDrawable(application, bgResId);

                    if (drawable == null) {
                        bitmap = null;
                    } else {
                        // Draw the drawable into a bitmap of its own size
                        Canvas canvas = new Canvas();
                        // The bitmap is drawn at the drawable's intrinsic size so that
                        // cropAndRoundBitmap compares real pixel sizes against the widget.
                        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        canvas.setBitmap(bitmap);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        drawable.draw(canvas);
                    }
                } else {
                    File file = new File(bg);
                    bitmap = BitmapUtils.decodeFile(file);
                }

                // A null bitmap from either branch passes through cropAndRoundBitmap and stays
                // null.
                bitmap = cropAndRoundBitmap(context, bitmap);
                remoteViews.setImageViewBitmap(R.id.widget_bg_img, bitmap);
            }


            long startTime = countDown.startTime;
            long now = System.currentTimeMillis();
            // interval is positive before startTime and negative after it. Its sign picks the
            // still or already prefix, and its absolute value is what gets formatted.
            long interval = startTime - now;
            // The preference defaults to true, so the prefix is shown unless it has been switched
            // off.
            boolean showPrefix = AppPreferences.getInstance().getBoolean("set_still_aready", true);

            if (showPrefix) {
                remoteViews.setViewVisibility(R.id.widget_abs, View.VISIBLE);
            } else {
                remoteViews.setViewVisibility(R.id.widget_abs, View.GONE);
            }

            int color = countDown.color;
            remoteViews.setTextColor(R.id.widget_abs, color);
            remoteViews.setTextColor(R.id.widget_day_text, color);
            remoteViews.setTextColor(R.id.widget_min, color);
            remoteViews.setTextColor(R.id.widget_day, color);

            // Type 2 builds its text with absoluteDiffFromNow from startTime and the countdown's lunar flag
            // instead of using the raw interval.
            if (countDown.type == 2) {
                // This branch always shows time_still, whatever the sign of interval.
                remoteViews.setTextViewText(R.id.widget_abs, context.getString(R.string.time_still));
                String[] timeDates = LocaleUtils.formatDuration(context, LocaleUtils.absoluteDiffFromNow(startTime, countDown.lunar));
                remoteViews.setTextViewText(R.id.widget_day, timeDates[0]);
                remoteViews.setTextViewText(R.id.widget_min, timeDates[1]);
            } else if (countDown.type == 4) {

                // Type 4 shows only a percentage, in widget_day, so the prefix, day label and
                // minute views are hidden.
                remoteViews.setViewVisibility(R.id.widget_abs, View.GONE);
                remoteViews.setViewVisibility(R.id.widget_day_text, View.GONE);
                remoteViews.setViewVisibility(R.id.widget_min, View.GONE);

                long startT = countDown.startTime;
                long endT = countDown.endTime;

                String percentText;
                if (now > endT) {
                    percentText = "0%";
                } else if (now < startT) {
                    percentText = "100%";
                } else {
                    // This is the share of the start-to-end span still remaining. With start 0,
                    // end 1000 and now 250, it is 250/1000 = 0.25, then 1 − 0.25 = 0.75, shown as
                    // "75.0000%". After the end it is 0%, and before the start it is 100%.
                    double percent = (double) (now - startT) / (double) (endT - startT);
                    percent = 1 - percent;

                    percentText = new DecimalFormat("0.0000").format(percent * 100) + "%";

                }

                remoteViews.setTextViewText(R.id.widget_day, percentText);


            } else {
                // When the prefix is hidden, its text is not set at all.
                if (showPrefix) {
                    String prefix = interval >= 0 ? context.getString(R.string.time_still) : context.getString(R.string.time_already);
                    remoteViews.setTextViewText(R.id.widget_abs, prefix);
                }

                // One hour before or one hour after the start both pass the same value to
                // formatDuration, so only the prefix tells them apart. timeDates[0] goes to the
                // day view and timeDates[1] to the minute view.
                String[] timeDates = LocaleUtils.formatDuration(context, Math.abs(interval));
                remoteViews.setTextViewText(R.id.widget_day, timeDates[0]);
                remoteViews.setTextViewText(R.id.widget_min, timeDates[1]);
            }

            int titleColor = countDown.color;
            remoteViews.setTextColor(R.id.widget_title, titleColor);
            remoteViews.setTextColor(R.id.widget_extra_text, titleColor);
            remoteViews.setTextColor(R.id.widget_time, titleColor);

            remoteViews.setTextViewText(R.id.widget_title, countDown.caption);

            // Type 2 and type 3 show an extra line. Its argument is the number of years since the start once
            // the start has passed, otherwise "0".
            if (countDown.type == 2 || countDown.type == 3) {
                remoteViews.setViewVisibility(R.id.widget_extra_text, View.VISIBLE);

                long startMills = countDown.startTime;
                long curMills = System.currentTimeMillis();

                // Type 2 uses time_extra_1 and type 3 uses time_extra_2, each filled with the year
                // count.
                int formatId = countDown.type == 2 ? R.string.time_extra_1 : R.string.time_extra_2;

                remoteViews.setTextViewText(R.id.widget_extra_text,
                        startMills < curMills ? context.getString(formatId, String.valueOf(LocaleUtils.yearsSince(startMills))) : context.getString(formatId, String.valueOf(0)));

            }

            String timeString;
            // The bottom line uses formatCountDownText for type 4 and formatCountDownTime for
            // every other type, the same choice as the rows in SingleWidgetActivity.
            if (countDown.type == 4) {
                timeString = LocaleUtils.formatCountDownText(context,countDown);
            } else {
                timeString = LocaleUtils.formatCountDownTime(context, countDown);
            }

            remoteViews.setTextViewText(R.id.widget_time, timeString);


        }

        // The id -1 path also reaches this line, pushing the unfilled layout.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Rebinds every placed single widget from its stored countdown id. A widget with no stored id
     * gets -1 and the bare layout.
     */
    public final void updateAllWidgets(Context context, boolean loadImg) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, SingleAppWidget.class);
        int[] ids = appWidgetManager.getAppWidgetIds(componentName);
        for (int appWidgetId : ids) {

            int countdownId = AppPreferences.getInstance().getInt("appwidget_" + appWidgetId, -1);
            bindWidget(context, countdownId, appWidgetManager, appWidgetId, loadImg);

        }

    }

    /**
     * Drops each removed widget's stored countdown id so the key does not outlive the widget.
     */
    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        for (int appWidgetId : appWidgetIds) {

            Logger.log("onDeleted widgetId = " + appWidgetId);
            AppPreferences.getInstance().remove("appwidget_" + appWidgetId);
        }

    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {


        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {

            // This key is the one updateAllWidgets reads and onDeleted removes.
            int countdownId = AppPreferences.getInstance().getInt("appwidget_" + appWidgetId, -1);
            Logger.log("onUpdate appwidget_" + appWidgetId + " = " + countdownId);
            bindWidget(context, countdownId, appWidgetManager, appWidgetId, true);

        }
        WidgetUpdater.update(context);
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        // Enter relevant functionality for when the last widget is disabled
        Logger.log("onDisabled");
        AppPreferences.getInstance().putBoolean("single_widget_enable", false);
        // The flag is cleared just before this check, so the service stops only when the list
        // widget's flag is also false.
        if (!AppPreferences.getInstance().getBoolean("single_widget_enable", false) &&
                !AppPreferences.getInstance().getBoolean("list_widget_enable", false)) {
            Intent intent = new Intent();
            intent.setClass(context, UpdateWidgetService.class);
            context.stopService(intent);
        }
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        // Enter relevant functionality for when the first widget is created
        Logger.log("onEnabled");
        // ListAppWidget.onDisabled reads this flag to decide whether the refresh service must keep
        // running.
        AppPreferences.getInstance().putBoolean("single_widget_enable", true);

    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The superclass dispatches the standard widget broadcasts to onUpdate, onDeleted,
        // onEnabled and onDisabled before the custom actions below are checked.
        super.onReceive(context, intent);

        // UPDATE_ALL reloads background images. The text-update action, sent every second by
        // UpdateWidgetService, rebuilds the widgets with loadImage false.
        if (intent.getAction().equals("cn.babywoniu.countdown.appwidget.UPDATE_ALL")) {

            updateAllWidgets(context, true);
        } else if (intent.getAction().equals(ListAppWidget.UPDATE_TEXT_ACTION)) {

            updateAllWidgets(context, false);
        }


    }
}
