/*
 * Both conversions run through one day count. solarToLunar turns the solar date into days since
 * the 1900 lunar new year, then walks whole lunar years and then months. lunarToSolar adds up
 * years, months and days in the same order and turns the total back into a civil date. epochDay
 * and civil are inverse day-count formulas built on 400-year eras and a year that starts in March.
 * The remaining methods read month and year lengths from the table, and no mutable state is
 * shared.
 */
package calendar;

/**
 * Converts between solar (Gregorian) dates and Chinese lunar dates for the years 1900 to 2100,
 * from the published lunar-year table: per year, bits 4-15 give the length of months 1-12 (1 = 30
 * days), the low nibble the leap month (0 = none) and bit 16 the length of the leap month.
 */
public class LunarCalendarConverter {

    /**
     * Holds one entry per lunar year, from index 0 (1900) to index 200 (2100). A year outside that
     * range makes the year-based methods index past the array and throw.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520,
    };

    /** Lunar new year of 1900 (1900-01-31) as days since 1970-01-01. */
    private static final long BASE_EPOCH_DAY = epochDay(1900, 1, 31);

    public static int leapMonth(int lunarYear) {
        return LUNAR_INFO[lunarYear - 1900] & 0xf;
    }

    public static int leapMonthDays(int lunarYear) {
        if (leapMonth(lunarYear) == 0) {
            return 0;
        }
        return (LUNAR_INFO[lunarYear - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    public static int monthDays(int lunarYear, int month) {
        // 0x10000 >> month puts month 1 at bit 15 (0x8000) and month 12 at bit 4 (0x10), so the
        // months run from the high bit down.
        return (LUNAR_INFO[lunarYear - 1900] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    public static int yearDays(int lunarYear) {
        int sum = 0;
        for (int month = 1; month <= 12; month++) {
            sum += monthDays(lunarYear, month);
        }
        return sum + leapMonthDays(lunarYear);
    }

    /** Returns {lunarYear, lunarMonth 1-12, lunarDay, 1 if the month is the leap month else 0}. */
    public static int[] solarToLunar(int year, int month, int day) {
        // The date must be on or after 1900-01-31, because offset counts from there; 1900-01-31
        // itself gives {1900, 1, 1, 0}.
        long offset = epochDay(year, month, day) - BASE_EPOCH_DAY;
        int lunarYear = 1900;
        while (offset >= yearDays(lunarYear)) {
            offset -= yearDays(lunarYear);
            lunarYear++;
        }
        int leap = leapMonth(lunarYear);
        int lunarMonth = 1;
        boolean isLeap = false;
        while (true) {
            int days = isLeap ? leapMonthDays(lunarYear) : monthDays(lunarYear, lunarMonth);
            if (offset < days) {
                break;
            }
            offset -= days;
            // The leap copy comes right after the regular month of the same number, and then the
            // count moves on. With leap = 4 the order is 1, 2, 3, 4, leap 4, 5.
            if (!isLeap && lunarMonth == leap) {
                isLeap = true;
            } else {
                isLeap = false;
                lunarMonth++;
            }
        }
        return new int[]{lunarYear, lunarMonth, (int) offset + 1, isLeap ? 1 : 0};
    }

    /**
     * Returns {year, month 1-12, day} of the solar date. A leap flag for a year whose leap month is
     * another one is ignored.
     */
    public static int[] lunarToSolar(int lunarYear, int lunarMonth, int lunarDay, boolean isLeapMonth) {
        long offset = 0;
        for (int y = 1900; y < lunarYear; y++) {
            offset += yearDays(y);
        }
        int leap = leapMonth(lunarYear);
        for (int m = 1; m < lunarMonth; m++) {
            offset += monthDays(lunarYear, m);
            if (m == leap) {
                offset += leapMonthDays(lunarYear);
            }
        }
        // The leap copy follows its regular month, so asking for it also skips that month's days.
        if (isLeapMonth && lunarMonth == leap) {
            offset += monthDays(lunarYear, lunarMonth);
        }
        return civil(BASE_EPOCH_DAY + offset + lunarDay - 1);
    }

    /** Days since 1970-01-01 of a proleptic Gregorian date (month 1-12). */
    static long epochDay(int year, int month, int day) {
        // Years start in March so that the leap day falls at the end of the year; January and
        // February count in the year before.
        long y = month <= 2 ? year - 1 : year;
        long era = Math.floorDiv(y, 400);
        long yoe = y - era * 400;
        // doy is the day within the March-based year. For January 1, month + 9 = 10 gives (1530 +
        // 2) / 5 = 306.
        long doy = (153 * (month + (month > 2 ? -3 : 9)) + 2) / 5 + day - 1;
        long doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        // 146097 is the number of days in 400 Gregorian years, and 719468 shifts the count so that
        // 1970-01-01 is 0. For that date, era 4 and doe 135080 give 584388 + 135080 - 719468 = 0.
        return era * 146097 + doe - 719468;
    }

    /**
     * Inverse of epochDay. civil(0) gives yoe 369, doy 306 and mp 10, so month 1, day 1 and year
     * 369 + 1600 + 1 = 1970.
     */
    static int[] civil(long epochDay) {
        long z = epochDay + 719468;
        long era = Math.floorDiv(z, 146097);
        long doe = z - era * 146097;
        long yoe = (doe - doe / 1460 + doe / 36524 - doe / 146096) / 365;
        long doy = doe - (365 * yoe + yoe / 4 - yoe / 100);
        long mp = (5 * doy + 2) / 153;
        int day = (int) (doy - (153 * mp + 2) / 5 + 1);
        int month = (int) (mp < 10 ? mp + 3 : mp - 9);
        int year = (int) (yoe + era * 400 + (month <= 2 ? 1 : 0));
        return new int[]{year, month, day};
    }
}
