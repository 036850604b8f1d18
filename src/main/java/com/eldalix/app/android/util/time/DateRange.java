package com.eldalix.app.android.util.time;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.Calendar;
import java.util.Date;

/**
 * Stores a start and an end Calendar object.
 */
public class DateRange {

    /**
     * The Start and End of the date range.
     */
    public Calendar Start, End;

    /**
     * Initializes an object without start and end calendars.
     */
    @VisibleForTesting
    public DateRange() {
        // Leaves Start and End null; both must be set before calling equals or either isTime
        // check.
        super();
    }

    /**
     * Initializes an object. The Start and End calendars are set by date.
     * @param context The activity context used to get to the time util.
     * @param start The start date in the range.
     * @param end The end date in the range.
     */
    public DateRange(@NonNull Context context, Date start, Date end) {
        // Uses the default time zone. Example: 10 Mar 15:20 to 12 Mar 09:00 becomes 10 Mar
        // 00:00:00.000 to 12 Mar 23:59:59.999.
        super();

        Start = Calendar.getInstance();
        End = Calendar.getInstance();

        Start.setTimeInMillis(start.getTime());
        End.setTimeInMillis(end.getTime());

        // Perform a trim to date on the calendars to ensure we're only comparing days
        getTimeUtil(context).trimToDate(Start);
        getTimeUtil(context).trimToDate(End);

        // Add one day to the end calendar because a range includes the entire end date
        End.add(Calendar.DATE, 1);

        // Subtract one millisecond from the end calendar. This is because it is currently one
        // day after the end date at midnight, and we need it to be within the range
        End.add(Calendar.MILLISECOND, -1);
    }

    /**
     * Get an instance of the Hilt entry point from application context.
     * @param context The current application context.
     */
    private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        // Looked up through the application context, so any context can be passed in.
        return EntryPointAccessors.fromApplication(
                context.getApplicationContext(),
                HiltEntryPoint.class);
    }

    /**
     * Get the time utility.
     * @param context The activity context used to get to the time util.
     */
    private TimeUtil getTimeUtil(@NonNull Context context) {
        return getHiltEntryPoint(context).timeUtil();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof DateRange)
        {
            DateRange otherDateRange = (DateRange)obj;

            // Calendar.equals also compares time zone and calendar settings, not only the
            // instants.
            return Start.equals(otherDateRange.Start) && End.equals(otherDateRange.End);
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

    public boolean isTimeAfterRangeStart(long endTimeInMs) {
        // Inclusive: a time equal to Start counts as after the start.
        return this.Start.getTimeInMillis() <= endTimeInMs;
    }

    public boolean isTimeBeforeRangeEnd(long startTimeInMs) {
        // Inclusive, and End is the last millisecond of the end day.
        return this.End.getTimeInMillis() >= startTimeInMs;
    }

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        TimeUtil timeUtil();
    }
}
