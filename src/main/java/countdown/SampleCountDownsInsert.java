package countdown;

import java.util.List;

import top.bradarix.countdown.db.AppDatabase;

/** Stores the sample countdowns of the first start. */
public final class SampleCountDownsInsert implements Runnable {
    public final Object countDowns;

    public SampleCountDownsInsert(Object countDowns) {
        this.countDowns = countDowns;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (countDowns instanceof List) {
            AppDatabase.INSTANCE.getCountDownDao().insertAll((List<CountDown>) countDowns);
        }
    }
}
