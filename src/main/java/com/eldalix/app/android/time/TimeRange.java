package com.eldalix.app.android.time;

import com.eldalix.app.android.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Simple helper class used for manipulating {@link Date} Objects. Primarily used to synchronise updating
 * and manipulating a {@link Calendar}
 */
public class TimeRange {

    /**
     * {@link Calendar} initialised to the Start of the Range
     */
    public Calendar Start;

    /**
     * {@link Calendar} initialised to the End end of the Range
     */
    public Calendar End;

    /**
     * Unlike DateRange, keeps the full times, read in timeZone, with no trimming.
     */
    public TimeRange(Date start, Date end, TimeZone timeZone) {
        Start = Calendar.getInstance(timeZone);
        Start.setTime(start);

        End = Calendar.getInstance(timeZone);
        End.setTime(end);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TimeRange) {
            TimeRange dr = (TimeRange)obj;
            // Calendar.equals also compares time zone and other settings, so equal instants in
            // different zones are not equal.
            return Start.equals(dr.Start) && End.equals(dr.End);
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        return 31 * Start.hashCode() + End.hashCode();
    }

    /**
     * Shared by all instances. HH:mm is 24-hour whatever the device setting, giving for example
     * "09:05 - 17:30".
     */
    public static final SimpleDateFormat FORMAT_TIME_RANGE = new SimpleDateFormat("HH:mm", Locale.US);
    @Override
    public String toString() {
        return String.format(Constants.getFormatLocale(), "%s - %s",
                formatTime(Start),
                formatTime(End));
    }

    private static String formatTime(Calendar calendar) {
        SimpleDateFormat format = (SimpleDateFormat) FORMAT_TIME_RANGE.clone();
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}
