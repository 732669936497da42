/*
 * Feeds the list widget: onDataSetChanged loads every countdown from the database into items, and
 * the host then asks for getCount rows and builds each with getViewAt from that snapshot.
 * getItemId returns the countdown id, declared stable. Each row shows caption, an optional
 * still/already label and a day count or remaining percentage in the countdown's color.
 */
package top.bradarix.countdown.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import cn.babywoniu.countdown.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.worker.LocaleUtils;

import countdown.CountDown;

import util.AppPreferences;

import top.bradarix.countdown.db.AppDatabase;

/**
 * Rows of the list widget: each countdown's caption and counter. A row tap fills the countdown id
 * into the data Uri of ListAppWidget's click template (SplashActivity, then
 * MainActivity.handleIntent).
 */
public final class ListRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    public final Context context;
    public List<CountDown> items = new ArrayList<>();

    public ListRemoteViewsFactory(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {
    }

    /**
     * Runs on a binder thread, so the synchronous query is allowed here.
     */
    @Override
    public void onDataSetChanged() {
        // Replaces the whole list on each refresh; the host calls this before reading rows again.
        items = AppDatabase.getInstance().getCountDownDao().findAll();
    }

    @Override
    public void onDestroy() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Same rules as SingleAppWidget.bindWidget: type 2 counts to the next occurrence, type 4
     * shows the share left, others the gap with the still/already prefix.
     */
    @Override
    public RemoteViews getViewAt(int position) {
        CountDown countDown = items.get(position);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.list_app_widget_item);
        remoteViews.setTextViewText(R.id.widget_item_title, countDown.caption);

        long now = System.currentTimeMillis();
        // Positive when startTime is still ahead.
        long interval = countDown.startTime - now;
        // The label shows by default when the setting has never been saved.
        boolean showPrefix = AppPreferences.getInstance().getBoolean("set_still_aready", true);
        remoteViews.setViewVisibility(R.id.widget_item_abs, showPrefix && countDown.type != 4 ? View.VISIBLE : View.GONE);

        String day;
        if (countDown.type == 4) {
            if (now > countDown.endTime) {
                day = "0%";
            } else if (now < countDown.startTime) {
                day = "100%";
            } else {
                // Remaining share of the span: start 0, end 100 and now 25 give 1 - 0.25 = 0.75,
                // shown as 75.0000%.
                double percent = 1 - (double) (now - countDown.startTime) / (double) (countDown.endTime - countDown.startTime);
                day = new DecimalFormat("0.0000").format(percent * 100) + "%";
            }
        } else {
            // Type 2 takes its distance from LocaleUtils with the lunar flag; other types use the
            // absolute gap, so past and future give the same count.
            long duration = countDown.type == 2 ? LocaleUtils.absoluteDiffFromNow(countDown.startTime, countDown.lunar) : Math.abs(interval);
            // Type 2 always reads as still; other types read still for a future or current start
            // and already for a past one.
            remoteViews.setTextViewText(R.id.widget_item_abs, context.getString(
                    interval >= 0 || countDown.type == 2 ? R.string.time_still : R.string.time_already));
            day = LocaleUtils.splitDuration(context, duration)[0] + context.getString(R.string.time_day);
        }
        remoteViews.setTextViewText(R.id.widget_item_day, day);

        int color = countDown.color;
        remoteViews.setTextColor(R.id.widget_item_title, color);
        remoteViews.setTextColor(R.id.widget_item_abs, color);
        remoteViews.setTextColor(R.id.widget_item_day, color);

        // Countdown id 42 fills in data Uri "42", merged with the widget's click template.
        remoteViews.setOnClickFillInIntent(R.id.widget_item,
                new Intent().setData(Uri.parse(String.valueOf(countDown.id))));
        return remoteViews;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Null lets the host use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
