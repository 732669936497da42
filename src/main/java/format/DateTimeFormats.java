package format;

import java.text.SimpleDateFormat;

/**
 * One shared instance, and SimpleDateFormat is not thread-safe, so use it from one thread at a
 * time.
 */
public class DateTimeFormats {

    /** Parses "year-month-day hour:minute:millis" as built by LocaleUtils.lunarAnniversaryMillis. */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:SSS");
}
