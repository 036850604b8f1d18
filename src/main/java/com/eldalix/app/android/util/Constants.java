package com.eldalix.app.android.util;

import java.util.Locale;
import java.util.TimeZone;

/**
 * App-wide constants: the locale used for formatting numbers and dates in fixed formats, and the
 * device's current time zone.
 */
public final class Constants {

    private Constants() {
    }

    /** Fixed-format text (times, ranges, zone names) is written with US conventions. */
    public static Locale getFormatLocale() {
        return Locale.US;
    }

    /** The device's time zone, read again on every call so a zone change is seen. */
    public static TimeZone getCurrentTimeZone() {
        return TimeZone.getDefault();
    }
}
