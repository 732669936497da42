/*
 * Robolectric tests of how the show screen's counter and the home list's progress ring render a
 * stored countdown. show inserts a countdown of the given type and times and opens the show screen
 * on it; text reads views inside its countDownShowLayout.
 */
package top.bradarix.countdown;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.babywoniu.countdown.R;
import countdown.CountDown;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import top.bradarix.countdown.db.AppDatabase;
import util.AppPreferences;

/** The show screen's counter: progress as a share left, still/already by the sign, the setting hiding it. */
@RunWith(RobolectricTestRunner.class)
public class CountDownViewsTest {
    static final long DAY = 86_400_000L;

    @Before
    public void freshDatabase() {
        // Clearing the shared instance makes the next getInstance call create it again for this
        // test.
        AppDatabase.INSTANCE = null;
    }

    static showActivity show(int type, long start, long end) {
        CountDown c = new CountDown();
        c.caption = "Item";
        c.type = type;
        c.startTime = start;
        c.endTime = end;
        c.background = config.Constants.backgrounds[0];
        // The id returned by insert is the id extra the show screen is opened with.
        int id = AppDatabase.getInstance().getCountDownDao().insert(c).intValue();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), showActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(showActivity.class, i).setup().get();
    }

    static TextView text(showActivity a, int id) {
        return a.binding.countDownShowLayout.findViewById(id);
    }

    @Test
    public void progressShowsShareLeft() {
        long now = System.currentTimeMillis();
        // Started 5 days ago and ending in 15: 15 of 20 days are left, 75 percent shown with four
        // decimals.
        showActivity a = show(4, now - 5 * DAY, now + 15 * DAY);
        assertEquals("75.0000%", text(a, R.id.countdown_day).getText().toString());
        // Progress items hide the still/already label.
        assertEquals(View.GONE, text(a, R.id.countdown_abs).getVisibility());
    }

    @Test
    public void progressOutsideItsSpanIsClamped() {
        long now = System.currentTimeMillis();
        // Ended 5 days ago gives 0%, starting in 5 days gives 100%, both shown without decimals.
        assertEquals("0%", text(show(4, now - 15 * DAY, now - 5 * DAY), R.id.countdown_day).getText().toString());
        assertEquals("100%", text(show(4, now + 5 * DAY, now + 15 * DAY), R.id.countdown_day).getText().toString());
        // the home list's ring: nothing left after the end, all of it before the start
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.recyclerview);
        int rings = 0;
        for (int i = 0; i < main.homeFragment.countDowns.size(); i++) {
            CountDown c = main.homeFragment.countDowns.get(i);
            if (c.type != 4) continue;
            View ring = StartTest.row(list, i).findViewById(R.id.donut_progress);
            // The ring's private progress field is read by reflection: an ended item must show 0,
            // one not yet started 100.
            assertEquals(c.endTime < now ? 0f : 100f, (float) org.robolectric.util.ReflectionHelpers.getField(ring, "progress"), 0f);
            rings++;
        }
        // Exactly the two type 4 rows inserted above must have been found in the home list.
        assertEquals(2, rings);
    }

    @Test
    public void pastItemSaysAlreadyUnlessHidden() {
        // Started two days ago with no end, so the item is past and its day text holds 2.
        showActivity a = show(1, System.currentTimeMillis() - 2 * DAY, 0);
        assertEquals(a.getString(R.string.time_already), text(a, R.id.countdown_abs).getText().toString());
        assertEquals("2", text(a, R.id.countdown_day).getText().toString().replaceAll("\\D", ""));
        // With set_still_aready turned off, refreshing the layout hides the label.
        AppPreferences.getInstance().putBoolean("set_still_aready", false);
        a.binding.countDownShowLayout.refresh();
        assertEquals(View.GONE, text(a, R.id.countdown_abs).getVisibility());
    }
}
