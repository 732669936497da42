// Stands in for the app's R8-merged lambda a1.r_2 (a Runnable over one captured value). With a list
// of countdowns it stores them: the sample countdowns of the first start.
package a1;

import java.util.List;

import countdown.CountDown;
import top.bradarix.countdown.db.AppDatabase;

public final class r_2 implements Runnable {
    public final Object a;

    public r_2(Object captured) {
        this.a = captured;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (a instanceof List) {
            AppDatabase.INSTANCE.getCountDownDao().insertAll((List<CountDown>) a);
        }
    }
}
