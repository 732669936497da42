/*
 * Shows one countdown as a row and keeps it current. setCountDownBean stores the CountDown, picks
 * which sections are visible, draws once through refresh and starts a CountDownItemTimer built on
 * this layout, replacing any earlier timer; onDetachedFromWindow cancels that timer. refresh keeps
 * no state of its own and recomputes every value from the clock on each call. Type 4 fills a
 * progress ring with the share of the start-to-end span still left, type 2 shows a duration from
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

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.hanks.htextview.evaporate.EvaporateTextView;

import logging.Logger;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import app.ui.binding.CategoryItemBinding;

import countdown.CountDown;

import util.AppPreferences;

import app.worker.LocaleUtils;

import app.ui2.CountDownItemTimer;

import views.ViewFinder;

public class CountDownItemLayout extends LinearLayout {
    public static final int DEFAULT_FLAG = 0;

    public CountDown countDown;
    public CountDownItemTimer timer;

    public CategoryItemBinding binding;

    public CountDownItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // No parent is passed to inflate, so the root's layout params from the XML are not
        // applied; addView later gives the root this LinearLayout's default params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_countdown_item, null, false);
        // Bind the child views; the id of the first missing one is reported
        int missingId = R.id.countdown_abs;
        TextView absView = (TextView) ViewFinder.findChildViewById(view, R.id.countdown_abs);
        if (absView != null) {
            missingId = R.id.countdown_day;
            EvaporateTextView dayView = (EvaporateTextView) ViewFinder.findChildViewById(view, R.id.countdown_day);
            if (dayView != null) {
                missingId = R.id.countdown_min;
                EvaporateTextView minView = (EvaporateTextView) ViewFinder.findChildViewById(view, R.id.countdown_min);
                if (minView != null) {
                    missingId = R.id.donut_progress;
                    DonutProgress progressView = (DonutProgress) ViewFinder.findChildViewById(view, R.id.donut_progress);
                    if (progressView != null) {
                        missingId = R.id.number_layout;
                        LinearLayout numberLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.number_layout);
                        if (numberLayout != null) {
                            missingId = R.id.progress_layout;
                            LinearLayout progressLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.progress_layout);
                            if (progressLayout != null) {
                                LinearLayout root = (LinearLayout) view;
                                binding = new CategoryItemBinding(root, absView, dayView, minView, progressView, numberLayout, progressLayout);
                                addView(root);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the first id whose lookup
        // returned null. Throwing here makes inflating this view fail.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public void setCountDownBean(CountDown countDown) {
        this.countDown = countDown;
        // Type 4 swaps which of the two sections is shown. For other types the caption also
        // follows the "set_still_aready" preference, which counts as true when it is unset.
        if (this.countDown.type == 4) {
            ((LinearLayout) binding.managerLayout).setVisibility(GONE);
            ((LinearLayout) binding.nameView).setVisibility(VISIBLE);
        } else {
            ((LinearLayout) binding.managerLayout).setVisibility(VISIBLE);
            ((LinearLayout) binding.nameView).setVisibility(GONE);
            boolean isStillTime = AppPreferences.getInstance().preferences.getBoolean("set_still_aready", true);
            if (!isStillTime)
                binding.countView.setVisibility(GONE);
            else
                binding.countView.setVisibility(VISIBLE);
        }
        refresh();

        // 启动计时
        if (timer != null) {
            // The previous timer is cancelled first, so a layout that gets a new CountDown never
            // runs two timers at once.
            timer.cancel();
            timer = null;
        }

        timer = new CountDownItemTimer(this);
        timer.start();
    }

    public final void refresh() {
        // Until a CountDown has been set, refresh only logs and returns, leaving the views
        // untouched.
        if (countDown==null) {
            Logger.log("mCountDown == null");
            return;
        }

        if (countDown.type == 4) {
            long startTime = countDown.startTime;
            long endTime = countDown.endTime;
            long now = System.currentTimeMillis();
            // Past the end the ring is held at 0 and before the start at 100, so percent stays in
            // 0..100.
            if (now > endTime) {
                ((DonutProgress) binding.editIcon).setMax(100);
                ((DonutProgress) binding.editIcon).setProgress(0.0f);
            } else if (now < startTime) {
                ((DonutProgress) binding.editIcon).setMax(100);
                ((DonutProgress) binding.editIcon).setProgress(100.0f);
            } else {
                // Share of the span still left. With start 0, end 1000 and now 250: percent = 100
                // × (1 − 250/1000) = 75, shown as "75.00%". In the two clamped cases above the
                // ring's text is not updated.
                double percent = 100.0f * (1.0f - (double) (now - startTime) / (endTime - startTime));
                ((DonutProgress) binding.editIcon).setMax(100);
                ((DonutProgress) binding.editIcon).setProgress((float) percent);
                DecimalFormat df = new DecimalFormat("0.00");
                // HALF_UP with the two-decimal pattern turns 66.666… into "66.67".
                df.setRoundingMode(RoundingMode.HALF_UP);
                ((DonutProgress) binding.editIcon).setText(df.format(percent) + "%");
            }
            return;
        }

        // For the types that are not progress types, startTime is the target moment.
        long time = countDown.startTime;

        long now = System.currentTimeMillis();
        // 还剩多久
        long diff = time - now;

        if (countDown.type == 2) {
            binding.countView.setText(R.string.time_still);

            // Mode 2 formats the time to the next yearly occurrence (solar or lunar) instead of a
            // difference from now, so the caption is always "still".
            String[] format = LocaleUtils.formatDuration(getContext(), LocaleUtils.absoluteDiffFromNow(countDown.startTime, countDown.lunar));
            ((EvaporateTextView) binding.checkIcon).animateText(format[0]);
            ((EvaporateTextView) binding.deleteIcon).animateText(format[1]);
        } else if (countDown.type == 4) {
            return;
        } else {
            // A diff of exactly 0 still counts as not yet reached.
            if (diff >= 0) {
                // 还没到
                binding.countView.setText(R.string.time_still);
            } else {
                // 已经过去
                binding.countView.setText(R.string.time_already);
            }

            // Math.abs gives past and future events the same magnitude: three days either side
            // produces the same text, and only the caption differs. Entry 0 of the formatted pair
            // goes to one animated view and entry 1 to the other.
            String[] format = LocaleUtils.formatDuration(getContext(), Math.abs(diff));
            ((EvaporateTextView) binding.checkIcon).animateText(format[0]);
            ((EvaporateTextView) binding.deleteIcon).animateText(format[1]);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticking when the row leaves the window. The next setCountDownBean call creates a
        // fresh timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
