package top.bradarix.countdown.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

import cn.babywoniu.countdown.R;

import logging.Logger;

import java.io.File;

import util.AppPreferences;
import utils.BitmapUtils;

import app.worker.LocaleUtils;

import top.bradarix.countdown.SplashActivity;

import config.Defaults;

/**
 * Implementation of App Widget functionality.
 */
public class ListAppWidget extends AppWidgetProvider {

    /**
     * Rebuilds the whole list widget for one id: binds the list to ListWidgetService, sets the
     * click template, loads the background, then pushes the views.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                             int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.list_app_widget);

        Intent intent = new Intent(context, ListWidgetService.class);

        // The widget id travels to ListWidgetService both as an extra and inside the data Uri
        // built on the next lines.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // When intents are compared, the extras are ignored, so we need to embed the extras
        // into the data so that the extras will not be ignored.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

        // Each widget id gets its own adapter intent; items come from the RemoteViewsFactory, not
        // from this method.
        remoteViews.setRemoteAdapter(appWidgetId, R.id.widget_list, intent);

        Intent clickIntent = new Intent(context, SplashActivity.class);
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Request code 0 is used for every widget id, and the extras are not part of the
        // PendingIntent match. Mutable, so each row's fill-in intent can add its data Uri.
        PendingIntent clickPI = PendingIntent.getActivity(context, 0, clickIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // A template only fires together with the fill-in intent each list item supplies.
        remoteViews.setPendingIntentTemplate(R.id.widget_list, clickPI);

        String defaultBg = Defaults.backgrounds[0];
        String bg = AppPreferences.getInstance().getString("set_main_bg", defaultBg);
        // Names with this prefix are bundled drawable names; any other value is read as a file
        // path.
        if (bg.startsWith("count_down_app_bg_")) {
            remoteViews.setImageViewResource(R.id.widget_list_bg, LocaleUtils.getBgResId(context, bg));
        } else {
            // The decoded bitmap goes into the RemoteViews parcel, so a large file makes the
            // update large too.
            Bitmap bitmap = BitmapUtils.decodeFile(new File(bg));
            remoteViews.setImageViewBitmap(R.id.widget_list_bg, bitmap);
        }

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * After redrawing every id the system asks for, WidgetUpdater.update runs once per call.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
        WidgetUpdater.update(context);
    }

    @Override
    public final void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        Logger.log("onEnabled");

        // This flag and single_widget_enable decide in onDisabled whether UpdateWidgetService
        // keeps running.
        AppPreferences.getInstance().putBoolean("list_widget_enable", true);
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        // Enter relevant functionality for when the last widget is disabled
        Logger.log("onDisabled");
        // Clears this provider's flag first, so the check below only looks at the single widget
        // flag.
        AppPreferences.getInstance().putBoolean("list_widget_enable", false);

        // The refresh service is stopped only when neither widget type still has an instance on
        // screen.
        if (!AppPreferences.getInstance().getBoolean("single_widget_enable", false) &&
                !AppPreferences.getInstance().getBoolean("list_widget_enable", false)) {
            Intent intent = new Intent();
            intent.setClass(context, UpdateWidgetService.class);
            context.stopService(intent);
        }
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {

    }

    static final String UPDATE_IMG_ACTION = "cn.babywoniu.countdown.appwidget.UPDATE_IMG";
    static final String UPDATE_TEXT_ACTION = "cn.babywoniu.countdown.appwidget.UPDATE_TEXT";

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The base class still dispatches the standard update, enable and disable broadcasts
        // before the custom actions below are checked.
        super.onReceive(context, intent);
        // getAction() is dereferenced directly, so a received intent with no action throws here.
        if (intent.getAction().equals(UPDATE_IMG_ACTION)) {

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, ListAppWidget.class);
            int[] ids = appWidgetManager.getAppWidgetIds(componentName);
            for (int appWidgetId : ids) {
                updateWidget(context, appWidgetManager, appWidgetId);
            }
            // Besides rebuilding each widget's frame, tells the list adapters to reload their
            // rows.
            appWidgetManager.notifyAppWidgetViewDataChanged(ids, R.id.widget_list);

        } else if (intent.getAction().equals(UPDATE_TEXT_ACTION)) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, ListAppWidget.class);
            int[] ids = appWidgetManager.getAppWidgetIds(componentName);
            // Text-only refresh: rows are reloaded but the background image is not decoded again.
            appWidgetManager.notifyAppWidgetViewDataChanged(ids, R.id.widget_list);

        } else if (intent.getAction().equals("clickAction")) {

            // -1 is the "no id" marker; only a real id opens SplashActivity with that id as its
            // data Uri.
            int idValue = intent.getIntExtra("id", -1);

            if (idValue != -1) {
                Intent startIntent = new Intent(context, SplashActivity.class);
                startIntent.setData(Uri.parse(String.valueOf(idValue)));
                // Started from a receiver context, so the activity needs a task of its own.
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(startIntent);
            }
        }
    }
}
