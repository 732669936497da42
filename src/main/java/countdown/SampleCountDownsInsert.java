/*
 * A Runnable that carries a fixed list of countdowns and, when run, writes all of them in one
 * insertAll call through the shared database's countdown DAO.
 */
package countdown;

import java.util.List;

import top.bradarix.countdown.db.AppDatabase;

/** Stores the sample countdowns of the first start. */
public final class SampleCountDownsInsert implements Runnable {
    public final List<CountDown> countDowns;

    public SampleCountDownsInsert(List<CountDown> countDowns) {
        this.countDowns = countDowns;
    }

    @Override
    public void run() {
        AppDatabase.INSTANCE.getCountDownDao().insertAll(countDowns);
    }
}
