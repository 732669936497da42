/*
 * Redraws the count-down show layout every second. Because the total duration is Long.MAX_VALUE
 * milliseconds, ticks continue until the timer is cancelled, and onFinish is empty.
 */
package app.ui2;

import android.os.CountDownTimer;
import android.text.format.DateUtils;

import top.bradarix.countdown.view.CountDownShowLayout;

public final class CountDownShowTimer extends CountDownTimer {
    public final CountDownShowLayout layout;

    public CountDownShowTimer(CountDownShowLayout countDownShowLayout) {
        super(Long.MAX_VALUE, DateUtils.SECOND_IN_MILLIS);
        this.layout = countDownShowLayout;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.layout.refresh();
    }

    @Override
    public final void onFinish() {
    }
}
