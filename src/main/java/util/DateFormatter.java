package util;

import android.text.format.DateUtils;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateFormatter {
    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** A per-thread cached format for the pattern. */
    public static SimpleDateFormat getSafeDateFormat(String pattern) {
        return TimeUtils.getSafeDateFormat(pattern);
    }

    public static SimpleDateFormat getFormat(String pattern) {
        return getSafeDateFormat(pattern);
    }

    /** The Chinese weekday of the time. */
    public static String getWeekday(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), hence the minus one.
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * How long ago the time was: 刚刚 under a minute, N分钟前 under an hour, 今天 HH:mm / 昨天 HH:mm,
     * otherwise the date; a future time gives the date.
     */
    public static String relativeText(long millis) {
        long now = System.currentTimeMillis();
        long span = now - millis;
        // A future time gives a negative span. Every span test excludes that, so a future time
        // falls through to the date.
        if (span >= 0 && span < DateUtils.MINUTE_IN_MILLIS) {
            return "刚刚";
        }
        if (span >= 0 && span < DateUtils.HOUR_IN_MILLIS) {
            // Whole minutes, rounded down: 150 seconds gives 2分钟前.
            return span / DateUtils.MINUTE_IN_MILLIS + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        // Local midnight today, in the default time zone.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        if (span >= 0 && millis >= startOfToday) {
            return getSafeDateFormat("今天 HH:mm").format(millis);
        }
        // Yesterday counts as starting one day of milliseconds before today's midnight.
        if (span >= 0 && millis >= startOfToday - DateUtils.DAY_IN_MILLIS) {
            return getSafeDateFormat("昨天 HH:mm").format(millis);
        }
        return getSafeDateFormat("yyyy-MM-dd").format(millis);
    }
}
