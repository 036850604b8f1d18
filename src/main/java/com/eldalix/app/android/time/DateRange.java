package com.eldalix.app.android.time;

import java.util.Calendar;
import java.util.Date;

/**
 * Simple helper class used for manipulating {@link Date} Objects.
 * Primarily used to synchronise updating and manipulating a {@link Calendar}
 */
public class DateRange {
    /**
     * {@link Calendar} initialised to the Start of the Range
     */
    public Calendar Start;

    /**
     * {@link Calendar} initialised to the End end of the Range
     */
    public Calendar End;

    /**
     * Start becomes 00:00:00.000 of start's day and End becomes 23:59:59.999 of end's day, in the
     * default time zone. Example: an end at 14:30 becomes 23:59:59.999 of that same day. A null
     * date throws NullPointerException.
     */
    public DateRange(Date start, Date end) {
        Start = Calendar.getInstance();
        Start.setTimeInMillis(start.getTime());

        End = Calendar.getInstance();
        End.setTimeInMillis(end.getTime());

        // Trim Times to dates
        TimeUtils.trimToDate(Start);
        TimeUtils.trimToDate(End);

        // Move end date to inclusively include entire day
        End.add(Calendar.DAY_OF_MONTH, 1);
        End.add(Calendar.MILLISECOND, -1);
    }

    /**
     * Inclusive: a time equal to End's last millisecond still counts as before the end.
     */
    public boolean isTimeBeforeRangeEnd(long date) {
        return End.getTimeInMillis() >= date;
    }

    @Override
    public boolean equals(Object obj) {
        // Calendar.equals also compares settings such as the time zone, not only the instant.
        if (obj instanceof DateRange) {
            DateRange dr = (DateRange)obj;
            // Note: Assuming that as long as Start and End are trimmed to Date, that we can use .equals, which should offer improved performance
            return Start.equals(dr.Start) && End.equals(dr.End);
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        return 31 * Start.hashCode() + End.hashCode();
    }

    public boolean isTimeAfterRangeStart(long millis) {
        return Start.getTimeInMillis() <= millis;
    }
}
