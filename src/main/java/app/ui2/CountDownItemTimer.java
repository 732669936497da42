/*
 * Refreshes a count-down item layout once per second. With a total duration of Long.MAX_VALUE
 * milliseconds it keeps ticking until cancelled, and finishing does nothing.
 */
package app.ui2;

import android.os.CountDownTimer;
import android.text.format.DateUtils;

import top.bradarix.countdown.view.CountDownItemLayout;

public final class CountDownItemTimer extends CountDownTimer {
    public final CountDownItemLayout layout;

    public CountDownItemTimer(CountDownItemLayout countDownItemLayout) {
        super(Long.MAX_VALUE, DateUtils.SECOND_IN_MILLIS);
        this.layout = countDownItemLayout;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.layout.refresh();
    }

    @Override
    public final void onFinish() {
    }
}
