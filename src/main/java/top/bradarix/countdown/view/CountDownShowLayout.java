/*
 * Displays a countdown in four text views and keeps them current. setCountDownBean colours the
 * views from the CountDown, draws once through refresh and starts a CountDownShowTimer built on
 * this layout, replacing any earlier one; the timer is cancelled on detach. Type 4 shows the share
 * of the start-to-end span still left as a four-decimal percentage, type 2 shows a duration from
 * LocaleUtils.absoluteDiffFromNow, and other types show the distance from startTime with a "still"
 * or "already" caption.
 */
package top.bradarix.countdown.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.babywoniu.countdown.R;

import com.hanks.htextview.evaporate.EvaporateTextView;

import logging.Logger;

import java.text.DecimalFormat;

import app.ui.binding.CountDownItemBinding;

import countdown.CountDown;

import util.AppPreferences;

import app.worker.LocaleUtils;

import app.ui2.CountDownShowTimer;

import views.ViewFinder;

public class CountDownShowLayout extends LinearLayout {
    public static final int DEFAULT_FLAG = 0;

    public CountDown countDown;
    public CountDownShowTimer timer;

    public CountDownItemBinding binding;

    public CountDownShowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // No parent is passed, so the root's XML layout params are dropped and addView applies
        // this LinearLayout's defaults.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_countdown_show, null, false);
        // Bind the child views; the id of the first missing one is reported
        int missingId = R.id.countdown_abs;
        TextView absView = (TextView) ViewFinder.findChildViewById(view, R.id.countdown_abs);
        if (absView != null) {
            missingId = R.id.countdown_day;
            EvaporateTextView dayView = (EvaporateTextView) ViewFinder.findChildViewById(view, R.id.countdown_day);
            if (dayView != null) {
                missingId = R.id.countdown_day_text;
                TextView dayTextView = (TextView) ViewFinder.findChildViewById(view, R.id.countdown_day_text);
                if (dayTextView != null) {
                    missingId = R.id.countdown_min;
                    EvaporateTextView minView = (EvaporateTextView) ViewFinder.findChildViewById(view, R.id.countdown_min);
                    if (minView != null) {
                        LinearLayout root = (LinearLayout) view;
                        binding = new CountDownItemBinding(root, absView, dayView, dayTextView, minView);
                        addView(root);
                        return;
                    }
                }
            }
        }
        // Reports the full resource name of the first id whose lookup returned null, which makes
        // inflation of this view fail.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public void setCountDownBean(CountDown countDown) {
        this.countDown = countDown;
        // The caption follows the "set_still_aready" preference, which counts as true when unset.
        // All four text views take the CountDown's colour int.
        boolean showStillTime = AppPreferences.getInstance().preferences.getBoolean("set_still_aready", true);
        ((TextView) binding.captionView).setVisibility(showStillTime ? VISIBLE:GONE);
        ((TextView) binding.captionView).setTextColor(this.countDown.color);
        ((EvaporateTextView) binding.countdownView).setTextColor(this.countDown.color);
        ((TextView) binding.extraTextView).setTextColor(this.countDown.color);
        ((EvaporateTextView) binding.timeView).setTextColor(this.countDown.color);
        refresh();

        // 启动计时
        if (timer != null) {
            // Cancelling the old timer first keeps this layout to one running timer when it gets a
            // new CountDown.
            timer.cancel();
            timer = null;
        }

        timer = new CountDownShowTimer(this);
        timer.start();
    }

    public final void refresh() {
        if (countDown== null) {
            Logger.log("mCountDown == null");
            return;
        }

        long time = countDown.startTime;

        long now = System.currentTimeMillis();
        // 还剩多久
        long diff = time - now;

        // Visibility is reset from the preference on every call, and the type 4 branch below may
        // then hide views again. Without this reset, views hidden for a type 4 CountDown would
        // stay hidden after the layout gets a CountDown of another type.
        if (AppPreferences.getInstance().preferences.getBoolean("set_still_aready", true)) {
            ((TextView) binding.captionView).setVisibility(VISIBLE);
        } else {
            ((TextView) binding.captionView).setVisibility(GONE);
        }
        ((TextView) binding.extraTextView).setVisibility(VISIBLE);
        ((EvaporateTextView) binding.timeView).setVisibility(VISIBLE);

        if (countDown.type == 2) {
            ((TextView) binding.captionView).setText(R.string.time_still);

            // Type 2 always uses the "still" caption.
            String[] format = LocaleUtils.formatDuration(getContext(), LocaleUtils.absoluteDiffFromNow(countDown.startTime, countDown.lunar));
            ((EvaporateTextView) binding.countdownView).animateText(format[0]);
            ((EvaporateTextView) binding.timeView).animateText(format[1]);
        } else if (countDown.type == 4) {
            ((TextView) binding.captionView).setVisibility(GONE);
            ((TextView) binding.extraTextView).setVisibility(GONE);
            ((EvaporateTextView) binding.timeView).setVisibility(GONE);

            // Past the end the text is "0%" and before the start it is "100%".
            long startTime = countDown.startTime;
            long endTime = countDown.endTime;
            // Clamped to "0%" past the end and "100%" before the start.
            if (now > endTime) {
                ((EvaporateTextView) binding.countdownView).animateText("0%");
            } else if (now < startTime) {
                ((EvaporateTextView) binding.countdownView).animateText("100%");
            } else {
                // Example: start 0, end 3000 and now 1000 give 100 × (1 − 1/3) = 66.666…, which
                // the four-decimal pattern, using DecimalFormat's default half-even rounding,
                // shows as "66.6667%".
                double percent = 100.0f * (1.0f - (double) (now - startTime) / (endTime - startTime));
                DecimalFormat df = new DecimalFormat("0.0000");
                ((EvaporateTextView) binding.countdownView).animateText(df.format(percent) + "%");
            }
        } else {
            // A diff of exactly 0 still counts as not yet reached.
            if (diff >= 0) {
                // 还没到
                ((TextView) binding.captionView).setText(R.string.time_still);
            } else {
                // 已经过去
                ((TextView) binding.captionView).setText(R.string.time_already);
            }

            // Math.abs makes an event three days past and one three days ahead format alike; only
            // the caption set above tells them apart.
            String[] format = LocaleUtils.formatDuration(getContext(), Math.abs(diff));
            ((EvaporateTextView) binding.countdownView).animateText(format[0]);
            ((EvaporateTextView) binding.timeView).animateText(format[1]);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer stops when the view leaves the window, and setCountDownBean starts a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
