package com.eldalix.app.android.util.time;

import com.eldalix.app.android.util.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stores a start and an end Calendar object.
 */
public class TimeRange {

    /**
     * Start and end times of the time range.
     */
    public Calendar Start, End;

    /**
     * Formats times into 13:00 or 16:00 (24-hour).
     */
    public static final SimpleDateFormat FORMAT_TIME_RANGE = new SimpleDateFormat("HH:mm", Locale.US);

    /**
     * Initializes an object. The Start and End calendars are set by both the date and time.
     * @param start The start date/time in the range.
     * @param end The end date/time in the range.
     * @param timeZone The time zone to set the calendars to.
     */
    public TimeRange(Date start, Date end, TimeZone timeZone) {
        // Both calendars use timeZone, so equals and field reads follow that zone.
        super();

        Start = Calendar.getInstance(timeZone);
        Start.setTime(start);

        End = Calendar.getInstance(timeZone);
        End.setTime(end);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof TimeRange)
        {
            TimeRange otherTimeRange = (TimeRange)obj;

            return Start.equals(otherTimeRange.Start) && End.equals(otherTimeRange.End);
        }
        else
        {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        return 31 * Start.hashCode() + End.hashCode();
    }

    /**
     * Returns the object in a string format.
     */
    @Override
    public String toString() {
        // Each time prints in its own calendar's zone, through a copy of the shared formatter.
        return String.format(Constants.getFormatLocale(),  "%s - %s", formatTime(Start), formatTime(End));
    }

    private static String formatTime(Calendar calendar) {
        SimpleDateFormat format = (SimpleDateFormat) FORMAT_TIME_RANGE.clone();
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}
