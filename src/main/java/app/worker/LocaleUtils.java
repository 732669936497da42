/*
 * Static helpers for a countdown app: they turn countdown records into display text (solar or
 * lunar dates, date ranges, durations) and compute the next solar or lunar anniversary and whole
 * years elapsed. They also read bounded system properties, build null-check exceptions whose stack
 * traces start at the caller, and convert coroutine results to and from completion states. The
 * static methods keep no shared mutable state. They read the device clock and default time zone
 * through Calendar.getInstance, so anniversary and year results depend on when and where they run.
 * The one instance also acts as a Glide transcoder that copies an animated GIF's bytes, a
 * lifecycle that starts listeners as soon as they are added, and a factory for concurrent cache
 * maps.
 */
package app.worker;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelStoreOwner;

import app.attachment.ScopeProvider;
import app.ui.listener.AppUtils;
import calendar.LunarCalendarConverter;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.ByteBufferUtil;
import countdown.CountDown;
import display.DensityUtils;
import drag.RecordDragEvent;
import format.DateTimeFormats;
import handler.ResultHandler;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import kotlin.KotlinNullPointerException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ClassReference;
import kotlin.ranges.IntRange;
import kotlin.reflect.KClass;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CompletedWithCancellation;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.DispatchedCoroutine;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;
import lunar.LunarCalendarText;
import com.bumptech.glide.request.RequestOptions;
import result.ResultUtils;
import top.bradarix.countdown.App;

import java.nio.Buffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements four unrelated interfaces; the class has no instance fields, so every instance
 * behaves the same and INSTANCE can be shared by all callers.
 */
public class LocaleUtils implements ResourceTranscoder, Lifecycle, ResultHandler, ScopeProvider {

    public static LocaleUtils sInstance;

    /**
     * Created eagerly when the class loads, so it is ready before any static helper runs.
     */
    public static final LocaleUtils INSTANCE = new LocaleUtils();

    /**
     * Attribute ids in a fixed order; code that reads styled values from such an array looks each
     * one up by its position here, so reordering or inserting entries shifts those positions.
     */
    public static final int[] swipeLayoutAttrs = {
            cn.babywoniu.countdown.R.attr.contentViewId,
            cn.babywoniu.countdown.R.attr.ios,
            cn.babywoniu.countdown.R.attr.leftSwipe,
            cn.babywoniu.countdown.R.attr.leftViewId,
            cn.babywoniu.countdown.R.attr.rightViewId,
            cn.babywoniu.countdown.R.attr.swipeEnable,
    };

    /**
     * The two framework attributes come first and the app attributes follow; as with the other
     * arrays, each value is read by its position.
     */
    public static final int[] cardViewAttrs = {
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            cn.babywoniu.countdown.R.attr.cardBackgroundColor,
            cn.babywoniu.countdown.R.attr.cardCornerRadius,
            cn.babywoniu.countdown.R.attr.cardElevation,
            cn.babywoniu.countdown.R.attr.cardMaxElevation,
            cn.babywoniu.countdown.R.attr.cardPreventCornerOverlap,
            cn.babywoniu.countdown.R.attr.cardUseCompatPadding,
            cn.babywoniu.countdown.R.attr.contentPadding,
            cn.babywoniu.countdown.R.attr.contentPaddingBottom,
            cn.babywoniu.countdown.R.attr.contentPaddingLeft,
            cn.babywoniu.countdown.R.attr.contentPaddingRight,
            cn.babywoniu.countdown.R.attr.contentPaddingTop,
    };

    /**
     * Shared zero-length arrays, so callers that need an empty result can use these instead of
     * allocating a new one each time.
     */
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
    /**
     * Marker objects that are compared by reference; the name only labels the marker when it is
     * printed.
     */
    public static final Symbol REMOVED_TASK = new Symbol("REMOVED_TASK");

    public static final Symbol CLOSED_EMPTY = new Symbol("CLOSED_EMPTY");

    /**
     * Wheel view attributes; the same position-based lookup applies as for the other attribute
     * arrays.
     */
    public static final int[] wheelViewAttrs = new int[]{cn.babywoniu.countdown.R.attr.wheelview_dividerColor, cn.babywoniu.countdown.R.attr.wheelview_dividerWidth, cn.babywoniu.countdown.R.attr.wheelview_gravity, cn.babywoniu.countdown.R.attr.wheelview_lineSpacingMultiplier, cn.babywoniu.countdown.R.attr.wheelview_textColorCenter, cn.babywoniu.countdown.R.attr.wheelview_textColorOut, cn.babywoniu.countdown.R.attr.wheelview_textSize};

    public static final int[] recyclerViewAttrs = {
            android.R.attr.orientation,
            android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability,
            cn.babywoniu.countdown.R.attr.fastScrollEnabled,
            cn.babywoniu.countdown.R.attr.fastScrollHorizontalThumbDrawable,
            cn.babywoniu.countdown.R.attr.fastScrollHorizontalTrackDrawable,
            cn.babywoniu.countdown.R.attr.fastScrollVerticalThumbDrawable,
            cn.babywoniu.countdown.R.attr.fastScrollVerticalTrackDrawable,
            cn.babywoniu.countdown.R.attr.layoutManager,
            cn.babywoniu.countdown.R.attr.reverseLayout,
            cn.babywoniu.countdown.R.attr.spanCount,
            cn.babywoniu.countdown.R.attr.stackFromEnd,
    };

    /**
     * Picks the start pattern from timeUnit (0 means date only) and the end pattern from
     * endTimeUnit (non-zero means date and time), then joins the two with " - ". For example,
     * timeUnit 0 and endTimeUnit 1 give a date-only start and an end with hours and minutes. The
     * patterns are string resources, so their layout can differ by language.
     */
    public static String formatDateRange(Context app, CountDown countDown) {
        String start = AppUtils.formatDate(countDown.startTime,app.getString(countDown.timeUnit == 0 ? cn.babywoniu.countdown.R.string.time_unit_en_yyyy_MM_dd : cn.babywoniu.countdown.R.string.time_unit_en_yyyy_MM_dd_HH_mm));
        String end = AppUtils.formatDate(countDown.endTime,app.getString(countDown.endTimeUnit != 0 ? cn.babywoniu.countdown.R.string.time_unit_en_yyyy_MM_dd_HH_mm : cn.babywoniu.countdown.R.string.time_unit_en_yyyy_MM_dd));
        return start + " - " + end;
    }

    /**
     * Relies on App.context being set before the first call. getRealMetrics reports the full
     * display size, including the areas used by system bars.
     */
    public static DisplayMetrics getDisplayMetrics() {
        Context context = App.context;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * The weekday is always appended after a space. Lunar records get their date text from
     * formatLunarDateTime; other records use the resource pattern chosen by timeUnit.
     */
    public static String formatDateWithWeekday(Context app, CountDown countDown) {
        Date date = new Date(countDown.startTime);
        // No locale is given, so the weekday abbreviation follows the device's default language.
        SimpleDateFormat format = new SimpleDateFormat("E");
        String weekOfDate = format.format(date);

        if (countDown.lunar) {
            return formatLunarDateTime(countDown.startTime, countDown.timeUnit) + " " + weekOfDate;
        } else {
            return AppUtils.formatDate(countDown.startTime, getDateFormatString(app, countDown.timeUnit)) + " " + weekOfDate;
        }
    }

    /**
     * Builds a fixed US-English pattern instead of using the platform's locale-dependent styles,
     * so output looks the same on every device. FULL and LONG time styles share a pattern that
     * includes the zone. Any style other than the four DateFormat constants throws
     * IllegalArgumentException. For example, MEDIUM with SHORT yields the pattern "MMM d, yyyy
     * h:mm a".
     */
    public static DateFormat createDateFormat(int dateStyle, int timeStyle) {
        String pattern;
        switch (dateStyle) {
            case DateFormat.FULL:
                pattern = "EEEE, MMMM d, yyyy";
                break;
            case DateFormat.LONG:
                pattern = "MMMM d, yyyy";
                break;
            case DateFormat.MEDIUM:
                pattern = "MMM d, yyyy";
                break;
            case DateFormat.SHORT:
                pattern = "M/d/yy";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }
        // Separator between the date part and the time part.
        pattern += " ";
        switch (timeStyle) {
            case DateFormat.FULL:
            case DateFormat.LONG:
                pattern += "h:mm:ss a z";
                break;
            case DateFormat.MEDIUM:
                pattern += "h:mm:ss a";
                break;
            case DateFormat.SHORT:
                pattern += "h:mm a";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }
        return new SimpleDateFormat(pattern, Locale.US);
    }

    /**
     * Gives the exception to a CoroutineExceptionHandler in the context if there is one, and
     * returns once that handler finishes normally. With no handler, the exception goes to the
     * global uncaught handling. If the handler itself throws, the handler's failure is sent to the
     * global path instead, with the original exception attached as suppressed.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        Throwable throwable;
        try {
            CoroutineExceptionHandler coroutineExceptionHandler = (CoroutineExceptionHandler) context.get(CoroutineExceptionHandler.Key);
            if (coroutineExceptionHandler != null) {
                coroutineExceptionHandler.handleException(context, exception);
                return;
            }
            throwable = exception;
        } catch (Throwable th) {
            // A handler that rethrows the very exception it was given is not wrapped, so the
            // original reaches the global handler unchanged.
            if (exception != th) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th);
                AppUtils.addSuppressedException(runtimeException, exception);
                throwable = runtimeException;
            } else {
                throwable = exception;
            }
        }
        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, throwable);
    }

    /**
     * Returns true only for language "zh" with country CN, matched in any letter case. For
     * example, zh_TW gives "zh-TW" and plain "zh" with no country stays "zh", so both return
     * false. The Portuguese branch builds a tag, but that tag never equals "zh-CN", so Portuguese
     * locales also return false.
     */
    public static boolean isSimplifiedChinese() {
        Locale locale = Locale.getDefault();

        String language = locale.getLanguage();
        String country = locale.getCountry().toLowerCase();

        if ("zh".equals(language)) {
            if ("cn".equals(country)) {
                language = "zh-CN";
            } else if ("tw".equals(country)) {
                language = "zh-TW";
            }
        } else if ("pt".equals(language)) {
            if ("br".equals(country)) {
                language = "pt-BR";
            } else if ("pt".equals(country)) {
                language = "pt-PT";
            }
        }
        if (language == null || !language.trim().equals("zh-CN")) {
            return false;
        }
        return true;
    }

    /**
     * A missing property returns defaultValue with no range check. A present value must be a
     * base-10 integer with an optional leading sign, or IllegalStateException is thrown. A parsed
     * value outside minValue..maxValue also throws. Digits are parsed by hand, with overflow
     * checks, so text beyond the long range is rejected instead of wrapping. For example, "-5"
     * parses to -5, while "+", "" and "12a" are all reported as unrecognized.
     */
    public static final long getLongPropertyInRange(String str, long defaultValue, long minValue, long maxValue) {
        String it = getSystemPropertyOrNull(str);
        if (it != null) {
            // With radix fixed at 10, this bounds check always passes and never throws.
            if (!(10 <= new IntRange(2, 36).getLast())) {
                throw new IllegalArgumentException("radix 10 was not in valid range " + new IntRange(2, 36));
            }
            Long longOrNull = null;
            int length = it.length();
            parse:
            if (length != 0) {
                char first = it.charAt(0);
                // The most negative value the accumulator may reach: -Long.MAX_VALUE for positive
                // input and Long.MIN_VALUE for negative input, so each sign gets its full range.
                long limit = -Long.MAX_VALUE;
                int start;
                boolean negative;
                // Only a sign can legally sort below '0' in character order; a lone sign with no
                // digits is invalid.
                if (first < '0') {
                    if (length == 1) {
                        break parse;
                    }
                    if (first == '-') {
                        limit = Long.MIN_VALUE;
                        start = 1;
                        negative = true;
                    } else if (first == '+') {
                        start = 1;
                        negative = false;
                    } else {
                        break parse;
                    }
                } else {
                    start = 0;
                    negative = false;
                }
                // digits are accumulated as a negative number to reach Long.MIN_VALUE
                long value = 0L;
                // Long.MIN_VALUE / 36
                long limitBeforeMul = -256204778801521550L;
                for (int index = start; index < length; index++) {
                    int digit = Character.digit((int) it.charAt(index), 10);
                    if (digit < 0) {
                        break parse;
                    }
                    // The first time the accumulator passes the coarse bound, that bound is
                    // swapped for the exact one, limit / 10. If the value is still below it,
                    // multiplying by ten would overflow, so parsing fails.
                    if (value < limitBeforeMul) {
                        if (limitBeforeMul != -256204778801521550L) {
                            break parse;
                        }
                        limitBeforeMul = limit / 10;
                        if (value < limitBeforeMul) {
                            break parse;
                        }
                    }
                    value *= 10;
                    // Checks that value * 10 - digit stays at or above limit without computing the
                    // overflowing result. For example, with value -9223372036854775800 and a
                    // positive limit of -9223372036854775807, digit 7 is accepted (giving
                    // Long.MAX_VALUE) but digit 8 fails.
                    if (value < limit + digit) {
                        break parse;
                    }
                    value -= digit;
                }
                // The accumulator is negative, so positive input is negated back here.
                longOrNull = negative ? value : -value;
            }
            if (longOrNull == null) {
                throw new IllegalStateException("System property '" + str + "' has unrecognized value '" + it + "'");
            }
            // defaultValue is reused to hold the parsed value, which is then range-checked and
            // returned.
            defaultValue = longOrNull;
            if (!(minValue <= defaultValue && defaultValue <= maxValue)) {
                throw new IllegalStateException("System property '" + str + "' should be in range " + minValue + ".." + maxValue + ", but is '" + defaultValue + "'");
            }
        }
        return defaultValue;
    }

    /**
     * A property that cannot be read because of a SecurityException is treated the same as an
     * absent one.
     */
    public static final String getSystemPropertyOrNull(String str) {
        String value;
        try {
            value = System.getProperty(str);
        } catch (SecurityException e) {
            value = null;
        }
        return value;
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case; any other present
     * value, such as "1" or "yes", gives false rather than z.
     */
    public static final boolean getBooleanProperty(String str, boolean z) {
        String it = getSystemPropertyOrNull(str);
        return it != null ? Boolean.parseBoolean(it) : z;
    }

    /**
     * Bit 4 of defaultsMask replaces minValue with 1, and bit 8 replaces maxValue with
     * Integer.MAX_VALUE. For example, a mask of 12 ignores both bound arguments and allows
     * 1..Integer.MAX_VALUE. Because both bounds are ints, a value that passes the range check fits
     * the int cast.
     */
    public static int getIntProperty(String str, int defaultValue, int minValue, int maxValue, int defaultsMask) {
        return (int) getLongPropertyInRange(str, defaultValue, (defaultsMask & 4) != 0 ? 1 : minValue, (defaultsMask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    /**
     * Allows only 1..Long.MAX_VALUE, so a zero or negative property value throws
     * IllegalStateException.
     */
    public static long getLongProperty(String str, long j) {
        return getLongPropertyInRange(str, j, 1L, Long.MAX_VALUE);
    }

    /**
     * Does anything only when the continuation is a stack frame and the context holds an
     * undispatched marker; otherwise it returns null. It walks caller frames until it finds a Job,
     * runs out of frames, or reaches a DispatchedCoroutine.
     */
    public static final Job findJobInContext(Continuation continuation, CoroutineContext coroutineContext) {
        if (continuation instanceof CoroutineStackFrame) {
            // UndispatchedMarker is package-private in kotlinx, so the context is searched by class name.
            if (coroutineContext.fold(false, (found, element) -> found || element.getClass().getName().equals("kotlinx.coroutines.UndispatchedMarker"))) {
                Object frame = continuation;
                // Each step moves one caller up; the loop stops at the top of the chain or at the
                // first frame that is a Job.
                while (true) {
                    // A DispatchedCoroutine ends the walk with no result, even if a Job lies further up.
                    if (frame instanceof DispatchedCoroutine) {
                        frame = null;
                        break;
                    }
                    frame = ((CoroutineStackFrame) frame).getCallerFrame();
                    if (frame == null) break;
                    if (frame instanceof Job) break;
                }
                Job it = (Job) frame;
                if (it != null) {
                    // a found undispatched completion is not supported here
                    throw null;
                }
                return it;
            }
        }
        return null;
    }

    /**
     * Throws IllegalStateException with the text "<message> must not be null". Trimming makes the
     * trace start at the code that called this helper.
     */
    public static void checkNotNullState(Object cls, String message) {
        if (cls == null) {
            IllegalStateException illegalStateException = new IllegalStateException(message + " must not be null");
            trimStackTrace(illegalStateException);
            throw illegalStateException;
        }
    }

    /**
     * Same as checkNotNullState but throws NullPointerException.
     */
    public static void checkNotNullNpe(Object obj, String str) {
        if (obj == null) {
            NullPointerException npe = new NullPointerException(str + " must not be null");
            trimStackTrace(npe);
            throw npe;
        }
    }

    /**
     * The 6 dp radius is converted to pixels for the current screen density. bitmapTransform
     * returns options that apply this transformation to loaded bitmaps.
     */
    public static RequestOptions createRoundedCornerOptions() {
        RoundedCorners roundedCornerTransform = new RoundedCorners(DensityUtils.dp2px(6f));
        return RequestOptions.bitmapTransform(roundedCornerTransform);
    }

    /**
     * Uses the default time zone. Calendar months start at 0, so one is added before conversion.
     * The converter returns {year, month, day, leapFlag}, and a leap flag of 1 puts the leap-month
     * marker before the month name. A dateTimeFormat of 0 returns the date alone; any other value
     * appends a 24-hour time.
     */
    public static String formatLunarDateTime(long millis, int dateTimeFormat) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        int solarYear = cal.get(Calendar.YEAR);
        int solarMonth = cal.get(Calendar.MONTH);
        int solarDay = cal.get(Calendar.DAY_OF_MONTH);
        int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        // 使用 LunarCalendarConverter 转换
        int[] lunarDate = LunarCalendarConverter.solarToLunar(solarYear, solarMonth + 1, solarDay);
        int lunarYear = lunarDate[0];
        int lunarMonth = lunarDate[1];
        int lunarDay = lunarDate[2];
        boolean isLeapMonth = lunarDate[3] == 1;

        // 格式化农历日期
        StringBuilder result = new StringBuilder();
        result.append(LunarCalendarText.yearName(lunarYear) + "年");
        result.append((isLeapMonth ? "闰" : "") + LunarCalendarText.monthNames[lunarMonth] + "月");
        result.append(LunarCalendarText.dayName(lunarDay));

        // 添加时间（24小时制，补零）
        if (dateTimeFormat == 0) {
            return result.toString();
        } else {
            // Pads hours and minutes below 10 with a leading zero. For example, 9:05 becomes "
            // 09:05" and 14:30 becomes " 14:30".
            String timePart = " " +
                    (hourOfDay >= 10 ? hourOfDay : "0" + hourOfDay) + ":" +
                    (minute >= 10 ? minute : "0" + minute);
            result.append(timePart);
            return result.toString();
        }
    }

    /**
     * Throws ClassCastException unless the resource holds a GifDrawable. Copies every byte of the
     * GIF buffer, from index 0 up to its limit, whatever the buffer's current position, and wraps
     * the copy as a byte resource.
     */
    @Override
    public Resource transcode(Resource resourceFactory, Options resourceOptions) {
        var buffer = ( (GifDrawable) resourceFactory.get() ).getBuffer();

        var originalBuffer = buffer.asReadOnlyBuffer();
        byte[] byteArray;
        // asReadOnlyBuffer never exposes its array, so the bytes are always copied
        {
            var duplicate = originalBuffer.asReadOnlyBuffer();
            byteArray = new byte[duplicate.limit()];
            ((Buffer) duplicate).position(0);
            duplicate.get(byteArray);
        }

        return new BytesResource(byteArray);
    }

    /**
     * Absolute milliseconds between now and the next occurrence of the anniversary. If the lunar
     * conversion fails to parse, that occurrence is 0 and the result equals the current epoch
     * time.
     */
    public static long absoluteDiffFromNow(long anniversaryMillis,boolean isLunar) {
        Calendar nowCal = Calendar.getInstance();
        long anniversaryForThisYear = isLunar ? lunarAnniversaryMillis(nowCal, anniversaryMillis) : solarAnniversaryMillis(nowCal, anniversaryMillis);
        return Math.abs(anniversaryForThisYear - nowCal.getTimeInMillis());
    }

    /**
     * Converts both today and the target into lunar month and day. The anniversary stays in the
     * current lunar year while today is strictly earlier than it (month, then day, hour, minute);
     * otherwise it moves to the next lunar year. The chosen lunar date, with the target's leap
     * flag, is converted back to a solar date. That date is combined with the target's time fields
     * and parsed with the shared dateTimeFormat. On a parse error the trace is printed and 0 is
     * returned.
     */
    public static long lunarAnniversaryMillis(Calendar nowCal, long targetLunarMillis) {
        int solarYear = nowCal.get(Calendar.YEAR);
        int solarMonth = nowCal.get(Calendar.MONTH);
        int solarDay = nowCal.get(Calendar.DAY_OF_MONTH);
        int hour = nowCal.get(Calendar.HOUR_OF_DAY);
        int minute = nowCal.get(Calendar.MINUTE);

        int[] nowLunar = LunarCalendarConverter.solarToLunar(solarYear, solarMonth + 1, solarDay);
        int nowLunarYear = nowLunar[0];
        int nowLunarMonth = nowLunar[1];
        int nowLunarDay = nowLunar[2];

        Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(targetLunarMillis);
        int targetYear = targetCal.get(Calendar.YEAR);
        int targetMonth = targetCal.get(Calendar.MONTH);
        int targetDay = targetCal.get(Calendar.DAY_OF_MONTH);
        int targetHour = targetCal.get(Calendar.HOUR_OF_DAY);
        int targetMinute = targetCal.get(Calendar.MINUTE);
        int targetMilli = targetCal.get(Calendar.MILLISECOND);
        int[] targetLunar = LunarCalendarConverter.solarToLunar(targetYear, targetMonth + 1, targetDay);
        int targetLunarMonth = targetLunar[1];
        int targetLunarDay = targetLunar[2];

        boolean needNext = false;
        // An exact match down to the minute counts as already passed, so the next lunar year is
        // used. For example, today lunar 3/10 against a target of 5/1 stays in this year, while
        // today 8/15 moves to next year.
        if (nowLunarMonth < targetLunarMonth ||
                (nowLunarMonth == targetLunarMonth && nowLunarDay < targetLunarDay) ||
                (nowLunarMonth == targetLunarMonth && nowLunarDay == targetLunarDay && hour < targetHour) ||
                (nowLunarMonth == targetLunarMonth && nowLunarDay == targetLunarDay && hour == targetHour && minute < targetMinute)) {
            needNext = false;
        } else {
            needNext = true;
        }
        int yearForThis = needNext ? nowLunarYear + 1 : nowLunarYear;

        int isLeapMonth = targetLunar[3];
        int[] solar = LunarCalendarConverter.lunarToSolar(
                yearForThis,
                targetLunarMonth,
                targetLunarDay,
                isLeapMonth == 1
        );

        long solarMillis = 0;
        try {
            String dateTimeStr = solar[0] + "-" + solar[1] + "-" + solar[2] + " " + targetHour + ":" + targetMinute + ":" + targetMilli;
            Date date = DateTimeFormats.dateTimeFormat.parse(dateTimeStr);
            if (date != null) solarMillis = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return solarMillis;
    }

    /**
     * Same rule as the lunar version, using solar month, day, hour and minute; seconds and
     * milliseconds are cleared. The year of the anniversary is ignored. Calendar is lenient by
     * default, so a February 29 anniversary landing in a non-leap year rolls over to March 1.
     */
    public static long solarAnniversaryMillis(Calendar nowCal, long anniversaryMillis) {
        int year = nowCal.get(Calendar.YEAR);
        int month = nowCal.get(Calendar.MONTH);
        int day = nowCal.get(Calendar.DAY_OF_MONTH);
        int hour = nowCal.get(Calendar.HOUR_OF_DAY);
        int minute = nowCal.get(Calendar.MINUTE);

        Calendar birthdayCal = Calendar.getInstance();
        birthdayCal.setTimeInMillis(anniversaryMillis);
        int aniYear = birthdayCal.get(Calendar.YEAR);
        int aniMonth = birthdayCal.get(Calendar.MONTH);
        int aniDay = birthdayCal.get(Calendar.DAY_OF_MONTH);
        int aniHour = birthdayCal.get(Calendar.HOUR_OF_DAY);
        int aniMinute = birthdayCal.get(Calendar.MINUTE);

        boolean needNext = false;
        if (month < aniMonth) {
            needNext = false;
        } else if (month == aniMonth && day < aniDay) {
            needNext = false;
        } else if (month == aniMonth && day == aniDay && hour < aniHour) {
            needNext = false;
        } else if (month == aniMonth && day == aniDay && hour == aniHour && minute < aniMinute) {
            needNext = false;
        } else {
            needNext = true;
        }
        // For example, on June 10 an anniversary on March 3 moves to next year, while one on
        // December 25 stays in this year.
        int targetYear = needNext ? year + 1 : year;

        Calendar target = Calendar.getInstance();
        target.set(Calendar.YEAR, targetYear);
        target.set(Calendar.MONTH, aniMonth);
        target.set(Calendar.DAY_OF_MONTH, aniDay);
        target.set(Calendar.HOUR_OF_DAY, aniHour);
        target.set(Calendar.MINUTE, aniMinute);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);
        return target.getTimeInMillis();
    }

    /**
     * A dateFormat of 0 selects the date-only pattern resource; any other value selects the
     * pattern with hours and minutes.
     */
    public static String getDateFormatString(Context app,int dateFormat) {
        return app.getString(dateFormat == 0 ? cn.babywoniu.countdown.R.string.time_unit_yyyy_MM_dd : cn.babywoniu.countdown.R.string.time_unit_yyyy_MM_dd_HH_mm);
    }

    /**
     * Counts whole years elapsed and subtracts one if this year's month, day, hour and minute of
     * the past time have not yet been reached. For example, a year difference of 30 with today one
     * day before that month and day gives 29. A time in the future gives zero or a negative count.
     */
    public static int yearsSince(long timeMillis) {
        Calendar nowCal = Calendar.getInstance();
        int nowYear = nowCal.get(Calendar.YEAR);
        int nowMonth = nowCal.get(Calendar.MONTH);
        int nowDay = nowCal.get(Calendar.DAY_OF_MONTH);
        int nowHour = nowCal.get(Calendar.HOUR_OF_DAY);
        int nowMinute = nowCal.get(Calendar.MINUTE);

        Calendar pastCal = Calendar.getInstance();
        pastCal.setTimeInMillis(timeMillis);
        int pastYear = pastCal.get(Calendar.YEAR);
        int pastMonth = pastCal.get(Calendar.MONTH);
        int pastDay = pastCal.get(Calendar.DAY_OF_MONTH);
        int pastHour = pastCal.get(Calendar.HOUR_OF_DAY);
        int pastMinute = pastCal.get(Calendar.MINUTE);

        int years = nowYear - pastYear;
        if (nowMonth < pastMonth ||
                (nowMonth == pastMonth && nowDay < pastDay) ||
                (nowMonth == pastMonth && nowDay == pastDay && nowHour < pastHour) ||
                (nowMonth == pastMonth && nowDay == pastDay && nowHour == pastHour && nowMinute < pastMinute)) {
            years--;
        }
        return years;
    }

    /**
     * Takes count items of 4 bytes each and rounds the byte size up to the smallest 2^shift - 12
     * (shift 4 to 31) that holds it, then converts back to items. For example, count 5 is 20
     * bytes, which fits 32 - 12 exactly, so 5 is returned. Count 6 is 24 bytes, which rounds up to
     * 64 - 12 = 52 bytes, so 13 is returned.
     */
    public static int roundUpCapacity4(int count) {
        int size = count * 4;
        int shift = 4;
        while (shift < 32) {
            int candidate = (1 << shift) - 12;
            if (size <= candidate) {
                size = candidate;
                break;
            }
            shift++;
        }
        return size / 4;
    }

    /**
     * Same rounding for 8-byte items. For example, count 3 is 24 bytes, which rounds up to 52
     * bytes, so 6 is returned.
     */
    public static int roundUpCapacity8(int count) {
        int size = count * 8;
        int shift = 4;
        while (shift < 32) {
            int candidate = (1 << shift) - 12;
            if (size <= candidate) {
                size = candidate;
                break;
            }
            shift++;
        }
        return size / 8;
    }

    public static final Continuation unsupportedContext() {
        checkNotNullParameter(null, "<this>");
        throw null;
    }

    public static final boolean isStateOneOrTwo(int state) {
        if (!(state == 1 || state == 2)) {
            return false;
        }
        return true;
    }

    /**
     * The comparison is case-sensitive; only exactly "GET" or "HEAD" return false, and every other
     * method name, including lowercase "get", returns true.
     */
    public static boolean methodHasBody(String str) {
        return !str.equals("GET") && !str.equals("HEAD");
    }

    /**
     * A CompletedExceptionally becomes a failure carrying its cause; any other value passes through. toState
     * does the reverse.
     */
    public static final Object unwrapResult(Object result) {
        if (result instanceof CompletedExceptionally) {
            result = AppUtils.failure(((CompletedExceptionally) result).cause);
        }
        return result;
    }

    /**
     * Finds the last frame that belongs to this class and drops it along with every frame above
     * it. As a result, the trace starts at the code that called a check helper. If no frame
     * matches, lastIndex stays -1 and the whole trace is kept.
     */
    public static Throwable trimStackTrace(Throwable th) {
        String canonicalName = LocaleUtils.class.getName();
        StackTraceElement[] stackTrace = th.getStackTrace();
        int length = stackTrace.length;
        int lastIndex = -1;
        for (int i = 0; i < length; i++) {
            if (canonicalName.equals(stackTrace[i].getClassName())) {
                lastIndex = i;
            }
        }
        StackTraceElement[] copyOfRange = Arrays.copyOfRange(stackTrace, lastIndex + 1, length);
        th.setStackTrace(copyOfRange);
        return th;
    }

    /**
     * Stores the owner as a view tag under a fixed id, replacing any owner already stored under
     * that id on this view.
     */
    public static void setViewModelStoreOwner(View view, ViewModelStoreOwner viewModelStoreOwner) {
        view.setTag(cn.babywoniu.countdown.R.id.view_tree_view_model_store_owner, viewModelStoreOwner);
    }

    /**
     * Plain string concatenation; a null obj is appended as "null".
     */
    public static String concat(String str, Object obj) {
        return str + obj;
    }

    /**
     * Throws a trimmed Kotlin NPE with no message.
     */
    public static void throwNpe() {
        KotlinNullPointerException exception = new KotlinNullPointerException();
        trimStackTrace(exception);
        throw exception;
    }

    /**
     * A DispatchedContinuation supplies its own text. Any other continuation is shown as its
     * toString plus "@" plus its identity hash in hex. If that toString throws, the class name is
     * used in its place.
     */
    public static final String toDebugString(Continuation continuation) {
        String debugString;
        if (continuation instanceof DispatchedContinuation) {
            debugString = continuation.toString();
        } else {
            Object result;
            try {
                result = continuation + "@" + getHexAddress(continuation);
            } catch (Throwable e) {
                result = AppUtils.failure(e);
            }
            // The cast holds because result is either the built String or a failure; only the
            // failure case carries an exception.
            debugString = (String) (ResultUtils.exceptionOrNull(result) != null ? continuation.getClass().getName() + "@" + getHexAddress(continuation) : result);
        }
        return debugString;
    }

    /**
     * A failed result becomes a CompletedExceptionally; a success is wrapped with onCancellation only when one
     * is given.
     */
    public static final Object toState(Object result, Function1 onCancellation) {
        Throwable exception = ResultUtils.exceptionOrNull(result);
        if (exception == null) {
            if (onCancellation != null) {
                result = new CompletedWithCancellation(result, onCancellation);
            }
        } else {
            result = new CompletedExceptionally(exception, false);
        }
        return result;
    }

    /**
     * Null-safe equality: two nulls are equal, and a null never equals a non-null value.
     */
    public static boolean objectsEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Searches the first size entries, which must be sorted ascending. Returns the index of a
     * match, or ~insertionPoint if there is none. For example, searching {1, 3, 5} for 4 ends with
     * low = 2 and returns -3. With duplicates, any matching index may be returned. Because + binds
     * tighter than >>>, mid is (low + high) >>> 1, and the unsigned shift stays correct even if
     * the sum overflows.
     */
    public static int binarySearchInts(int[] array, int size, int value) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = low + high >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
                continue;
            }
            if (midValue <= value) {
                return mid;
            }
            high = mid - 1;
        }
        return ~low;
    }

    /**
     * Same search and return rules as binarySearchInts, for long values.
     */
    public static int binarySearchLongs(long[] array, int size, long value) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = low + high >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
                continue;
            }
            if (midValue <= value) {
                return mid;
            }
            high = mid - 1;
        }
        return ~low;
    }

    /**
     * Appends the simple class name, an opening brace and the identity hash in hex, for example
     * "Foo{1b6d3586". Anonymous classes have an empty simple name, so the text after the last dot
     * of the full name, such as "Outer$1", is used. A null object appends "null" with no brace.
     */
    public static void appendShortClassName(Object obj, StringBuilder builder) {
        String text;
        if (obj == null) {
            text = "null";
        } else {
            String simpleName = obj.getClass().getSimpleName();
            if (simpleName.length() <= 0) {
                simpleName = obj.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf('.');
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1);
                }
            }
            builder.append(simpleName);
            builder.append('{');
            text = Integer.toHexString(System.identityHashCode(obj));
        }
        builder.append(text);
    }

    /**
     * Throws a trimmed NPE with no message.
     */
    public static void checkNotNull(Object obj) {
        if (obj == null) {
            NullPointerException npe = new NullPointerException();
            trimStackTrace(npe);
            throw npe;
        }
    }

    /**
     * Like checkNotNull, but the NPE carries the caller's message as it is.
     */
    public static void checkNotNullWithMessage(Object obj, String message) {
        if (obj == null) {
            NullPointerException npe = new NullPointerException(message);
            trimStackTrace(npe);
            throw npe;
        }
    }

    /**
     * Throws a trimmed NPE whose message names the calling method and the parameter.
     */
    public static void checkNotNullParameter(Object obj, String paramName) {
        if (obj == null) {
            NullPointerException npe = new NullPointerException(createParameterNullMessage(paramName));
            trimStackTrace(npe);
            throw npe;
        }
    }

    /**
     * Same message as checkNotNullParameter, but thrown as IllegalArgumentException.
     */
    public static void checkParameterIsNotNull(Object obj, String paramName) {
        if (obj == null) {
            IllegalArgumentException exception = new IllegalArgumentException(createParameterNullMessage(paramName));
            trimStackTrace(exception);
            throw exception;
        }
    }

    /**
     * Builds text of the form "Parameter specified as non-null is null: method Foo.bar, parameter
     * name" from the class and method of the chosen stack frame.
     */
    public static String createParameterNullMessage(String paramName) {
        // index 4 skips the frames of this helper and of the null check that called it
        StackTraceElement element = Thread.currentThread().getStackTrace()[4];
        return "Parameter specified as non-null is null: method " + element.getClassName() + "."
                + element.getMethodName() + ", parameter " + paramName;
    }

    /**
     * Checks reference identity first, so two nulls or the same object are equal without calling
     * equals.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == second || first != null && first.equals(second);
    }

    /**
     * Anonymous classes give an empty string; a null argument throws NullPointerException.
     */
    public static final String getSimpleClassName(Object obj) {
        return obj.getClass().getSimpleName();
    }

    /**
     * Looks the name up among the app package's drawables. An empty or null name returns 0 without
     * a lookup, and getIdentifier also returns 0 when no drawable has that name.
     */
    public static int getDrawableResId(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static final String getHexAddress(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * Throws ClassCastException unless the argument is a ClassReference. Primitive types map to
     * their boxed classes, for example int to Integer and void to Void; other classes are returned
     * unchanged.
     */
    public static final Class getJavaObjectType(KClass kClass) {
        checkNotNullParameter(kClass, "<this>");
        Class type = ((ClassReference) kClass).getJClass();
        if (!type.isPrimitive()) {
            return type;
        }
        switch (type.getName()) {
            case "double":
                type = Double.class;
                break;
            case "int":
                type = Integer.class;
                break;
            case "byte":
                type = Byte.class;
                break;
            case "char":
                type = Character.class;
                break;
            case "long":
                type = Long.class;
                break;
            case "void":
                type = Void.class;
                break;
            case "boolean":
                type = Boolean.class;
                break;
            case "float":
                type = Float.class;
                break;
            case "short":
                type = Short.class;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * String.split drops trailing empty strings, so "a/b/" gives "b" and "/" gives an empty array,
     * which returns "". Null or empty input also returns "".
     */
    public static String getLastPathSegment(String path) {
        if (path != null && path.length() != 0) {
            String[] segments = path.split("/");
            if (segments.length > 0) {
                return segments[segments.length - 1];
            }
        }
        return "";
    }

    /**
     * parts[0] holds whole days. parts[1] holds hours, minutes and seconds, each followed by its
     * unit resource; leftover milliseconds are dropped. For example, 90061000 ms gives "1" and 1
     * hour, 1 minute, 1 second. Division truncates toward zero, so a negative duration gives
     * negative parts.
     */
    public static String[] splitDuration(Context context, long durationMillis) {
        String[] parts = new String[2];
        long days = durationMillis / DateUtils.DAY_IN_MILLIS;
        long remainder = durationMillis - DateUtils.DAY_IN_MILLIS * days;
        long hours = remainder / DateUtils.HOUR_IN_MILLIS;
        long minuteRemainder = remainder - DateUtils.HOUR_IN_MILLIS * hours;
        long minutes = minuteRemainder / DateUtils.MINUTE_IN_MILLIS;
        long seconds = (minuteRemainder - DateUtils.MINUTE_IN_MILLIS * minutes) / DateUtils.SECOND_IN_MILLIS;
        parts[0] = String.valueOf(days);
        parts[1] = hours + context.getString(cn.babywoniu.countdown.R.string.hour) + minutes
                + context.getString(cn.babywoniu.countdown.R.string.minute) + seconds
                + context.getString(cn.babywoniu.countdown.R.string.second);
        return parts;
    }

    /**
     * Same next-occurrence rule as absoluteDiffFromNow, returned as epoch milliseconds with no
     * subtraction.
     */
    public static long getNextAnniversaryMillis(long anniversaryMillis, boolean isLunar) {
        Calendar nowCal = Calendar.getInstance();
        return isLunar ? lunarAnniversaryMillis(nowCal, anniversaryMillis) : solarAnniversaryMillis(nowCal, anniversaryMillis);
    }

    // Names the callers use for the methods above.
    public static int getDrawableId(Context context, String name) { return getDrawableResId(context, name); }
    public static int getBackgroundResId(Context context, String name) { return getDrawableResId(context, name); }
    public static int getBgResId(Context context, String name) { return getDrawableResId(context, name); }
    public static boolean isChinese() { return isSimplifiedChinese(); }
    public static boolean isChineseLocale() { return isSimplifiedChinese(); }
    public static String getDateFormat(Context app, int dateFormat) { return getDateFormatString(app, dateFormat); }
    public static String formatLunar(long millis, int dateTimeFormat) { return formatLunarDateTime(millis, dateTimeFormat); }
    public static String[] formatDuration(Context context, long durationMillis) { return splitDuration(context, durationMillis); }
    public static String formatCountDownText(Context app, CountDown countDown) { return formatDateRange(app, countDown); }
    public static String getDurationText(Context app, CountDown countDown) { return formatDateRange(app, countDown); }
    public static String formatCountDownTime(Context app, CountDown countDown) { return formatDateWithWeekday(app, countDown); }
    public static String getCountDownText(Context app, CountDown countDown) { return formatDateWithWeekday(app, countDown); }
    public static RequestOptions imageOptions() { return createRoundedCornerOptions(); }
    public static RequestOptions getImageOptions() { return createRoundedCornerOptions(); }
    public static RequestOptions getRequestOptions() { return createRoundedCornerOptions(); }
    /**
     * Alias that throws the same NPE as checkNotNullParameter; the extra call adds a stack frame
     * between the caller and the check.
     */
    public static void checkNotNullParam(Object obj, String paramName) { checkNotNullParameter(obj, paramName); }

    public void onDragUpdate(RecordDragEvent recordDragEvent, float f, float f2) {
        throw null;
    }

    /**
     * Nothing is stored when a listener is added, so there is nothing to remove.
     */
    @Override
    public void removeListener(LifecycleListener refreshEvent) {

    }

    /**
     * Starts each listener as soon as it is added; this class never calls onStop or onDestroy.
     */
    @Override
    public void addListener(LifecycleListener refreshEvent) {
        refreshEvent.onStart();
    }

    /**
     * ConcurrentHashMap allows concurrent access but rejects null keys and null values.
     */
    @Override
    public Object newCacheMap() {
        return new ConcurrentHashMap<>();
    }
}
