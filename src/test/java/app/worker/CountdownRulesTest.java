/*
 * Robolectric tests of the date rules in LocaleUtils and LunarCalendarConverter: splitting a
 * duration, the next solar and lunar anniversary, whole-year ages, solar-lunar conversion and the
 * date texts of the lists. Each test builds local-time instants with at and ms, then compares
 * exact millis or strings.
 */
package app.worker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import calendar.LunarCalendarConverter;
import countdown.CountDown;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountdownRulesTest {
    private static Calendar at(int y, int m, int d, int h, int min) {
        Calendar c = Calendar.getInstance();
        // clear zeroes the seconds and milliseconds that getInstance leaves, so equal arguments
        // give equal millis; set takes a 0-based month, hence m - 1.
        c.clear();
        c.set(y, m - 1, d, h, min);
        return c;
    }

    private static long ms(int y, int m, int d, int h, int min) {
        return at(y, m, d, h, min).getTimeInMillis();
    }

    @Test
    public void durationSplitsIntoDaysHoursMinutesSeconds() {
        // 90061999 ms is one day (86400000) plus 3661999 ms, that is 1 h, 1 min, 1 s and 999 ms;
        // the days go to parts[0], the rest to parts[1] with the milliseconds dropped.
        String[] parts = LocaleUtils.formatDuration(RuntimeEnvironment.getApplication(), 90061999L);
        assertEquals("1", parts[0]);
        assertEquals("1小时1分1秒", parts[1]);
    }

    @Test
    public void nextSolarAnniversary() {
        Calendar now = at(2024, 6, 15, 10, 0);
        // At 10:00 on June 15 2024 the 09:30 anniversary has just passed, so it moves to 2025,
        // while December 1 is still ahead in 2024.
        assertEquals(ms(2025, 6, 15, 9, 30), LocaleUtils.solarAnniversaryMillis(now, ms(1990, 6, 15, 9, 30)));
        assertEquals(ms(2024, 12, 1, 8, 0), LocaleUtils.solarAnniversaryMillis(now, ms(1990, 12, 1, 8, 0)));
        // 29 February in a common year rolls to 1 March
        assertEquals(ms(2025, 3, 1, 0, 0), LocaleUtils.solarAnniversaryMillis(now, ms(2000, 2, 29, 0, 0)));
    }

    @Test
    public void nextLunarBirthday() {
        // born on lunar new year's day 2000 (solar 2000-02-05)
        long born = ms(2000, 2, 5, 8, 15);
        // From 2024-01-01 the next lunar new year is 2024-02-10; once it has passed it is
        // 2025-01-29, both at the birth's 08:15.
        assertEquals(ms(2024, 2, 10, 8, 15), LocaleUtils.lunarAnniversaryMillis(at(2024, 1, 1, 12, 0), born));
        assertEquals(ms(2025, 1, 29, 8, 15), LocaleUtils.lunarAnniversaryMillis(at(2024, 3, 1, 12, 0), born));
    }

    @Test
    public void ageCountsWholeYears() {
        Calendar c = Calendar.getInstance();
        // Thirty years back plus one day is a day short of the 30th birthday, giving 29; two days
        // earlier the birthday has passed, giving 30.
        c.add(Calendar.YEAR, -30);
        c.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(29, LocaleUtils.yearsSince(c.getTimeInMillis()));
        c.add(Calendar.DAY_OF_MONTH, -2);
        assertEquals(30, LocaleUtils.yearsSince(c.getTimeInMillis()));
    }

    @Test
    public void lunarConversionAndText() {
        // The array is year, month, day and a leap flag, 1 marking a leap month.
        assertArrayEquals(new int[]{2024, 1, 1, 0}, LunarCalendarConverter.solarToLunar(2024, 2, 10));
        // 2023 has a leap second month
        assertArrayEquals(new int[]{2023, 2, 1, 1}, LunarCalendarConverter.solarToLunar(2023, 3, 22));
        // The last argument picks the leap month (true) or the regular month of the same number
        // (false).
        assertArrayEquals(new int[]{2023, 3, 22}, LunarCalendarConverter.lunarToSolar(2023, 2, 1, true));
        assertArrayEquals(new int[]{2023, 2, 20}, LunarCalendarConverter.lunarToSolar(2023, 2, 1, false));
        // With 1 the time is appended to the lunar date, with 0 only the date is given.
        assertEquals("甲辰年正月初一 09:05", LocaleUtils.formatLunar(ms(2024, 2, 10, 9, 5), 1));
        assertEquals("癸卯年闰二月廿九", LocaleUtils.formatLunar(ms(2023, 4, 19, 0, 0), 0));
    }

    @Test
    public void dateTextsOfTheLists() {
        Context app = RuntimeEnvironment.getApplication();
        CountDown countDown = new CountDown();
        countDown.startTime = ms(2024, 2, 10, 9, 5);
        countDown.endTime = ms(2024, 12, 31, 0, 0);
        countDown.timeUnit = 1;
        // With timeUnit 1 the start keeps its time, while the end is shown by date only.
        assertEquals("2024-02-10 09:05 - 2024-12-31", LocaleUtils.getDurationText(app, countDown));
        assertEquals("2024年02月10日 09:05 Sat", LocaleUtils.getCountDownText(app, countDown));
        countDown.lunar = true;
        // With lunar set, the lunar date of the start replaces the solar one, still followed by
        // the time and weekday.
        assertEquals("甲辰年正月初一 09:05 Sat", LocaleUtils.formatCountDownTime(app, countDown));
    }
}
