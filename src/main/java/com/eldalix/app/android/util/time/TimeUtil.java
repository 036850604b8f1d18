package com.eldalix.app.android.util.time;

import android.content.Context;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.Constants;
import com.eldalix.app.android.util.locale.LocaleManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A singleton class containing various utilities that are used throughout the app for dealing
 * with calendar objects and comparisons.
 */
@Singleton
public class TimeUtil {

    /**
     * Type declarations for calendar comparisons.
     */
    public static class RangeCompareType {

        /**
         * These are the results of compareTimeToRange; callers compare against these strings.
         */
        public static final String Before = "before";
        public static final String After = "after";
        public static final String Within = "within";
    }

     private final LocaleManager localeManager;

    /**
     * Formats Calendar timezones into a 3-letter string, e.g. "PDT"
     */
    private final SimpleDateFormat FORMAT_TIME_ZONE = new SimpleDateFormat("z", Constants.getFormatLocale());

    @Inject
    public TimeUtil(LocaleManager localeManager) {
        this.localeManager = localeManager;
    }

    /**
     * Ignore calendar fields lower than days.
     */
    public void trimToDate(Calendar calendar) {
        // Clears HOUR and AM_PM rather than HOUR_OF_DAY, which gives midnight of the same date in
        // the calendar's own zone; e.g. 15:45:10.250 becomes 00:00:00.000. The calendar is changed
        // in place.
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.AM_PM, 0);
    }

    /**
     * Gets a short string representation of a time range, with an offset indication.
     * @param context The activity context used to get the string format from resource.
     * @param startTime Time range in the recipient time zone.
     * @param recipientTimeZone Time zone of the recipient.
     * @return Formatted time range, followed by the time zone when its offset differs from the user's.
     */
    public String getShortUserString(Context context, TimeRange startTime, TimeZone recipientTimeZone) {

        // A null range or zone gives an empty string rather than an exception.
        if (recipientTimeZone == null || startTime == null) {
            return "";
        } else {

            // Start and end are each formatted in their own calendar's zone, then joined by the
            // resource separator with spaces on both sides.
            String usingDateRange = String.format(Constants.getFormatLocale(),
                    "%s %s %s",
                    formatSimplestTime(context, startTime.Start),
                    context.getString(R.string.TimeSeparatorFormat),
                    formatSimplestTime(context, startTime.End));

            // Compares offsets at this moment, not zone IDs, so a different zone with the same
            // current offset gets no suffix.
            if (isCurrentUserSameOffset(recipientTimeZone)) {
                return usingDateRange;
            } else {

                // The formatter is shared, so its zone is set before every use. The abbreviation
                // is for the current instant, not the range's date.
                FORMAT_TIME_ZONE.setTimeZone(recipientTimeZone);
                return usingDateRange + " " + FORMAT_TIME_ZONE.format(System.currentTimeMillis());
            }
        }
    }

    /**
     * Gets a short string representation of a time, with an offset indication.
     * @param context The activity context used to get the string format from.
     * @param senderTime Time in the sender time zone.
     * @param senderTimeZone Time zone of the sender.
     * @return Formatted time, followed by the time zone when its offset differs from the user's.
     */
    public String getShortUserString(Context context, Calendar senderTime, TimeZone senderTimeZone) {

        // A null time or zone gives an empty string.
        if (senderTimeZone == null || senderTime == null) {
            return "";
        } else {

            String usingDate = formatSimplestTime(context, senderTime);

            if (isCurrentUserSameOffset(senderTimeZone)) {

                return usingDate;
            } else {

                // Set each time because the shared formatter keeps the last zone it was given.
                FORMAT_TIME_ZONE.setTimeZone(senderTimeZone);
                return usingDate + " " + FORMAT_TIME_ZONE.format(System.currentTimeMillis());
            }
        }
    }

    /**
     * Gets a short string representation of a range's start time, with an offset indication.
     * @param context The activity context used to get the string format from.
     * @param startTime Time range in the recipient time zone.
     * @param recipientTimeZone Time zone of the recipient.
     * @return Formatted start time, followed by the time zone when its offset differs from the user's.
     */
    public String getShortUserStringWithStartTime(Context context, TimeRange startTime, TimeZone recipientTimeZone) {

        if (recipientTimeZone == null || startTime == null) {
            return "";
        } else {

            // Only Start is shown; End is never read.
            String usingDateRange = formatSimplestTime(context, startTime.Start);

            if (isCurrentUserSameOffset(recipientTimeZone)) {

                return usingDateRange;
            } else {

                FORMAT_TIME_ZONE.setTimeZone(recipientTimeZone);
                return usingDateRange + " " + FORMAT_TIME_ZONE.format(System.currentTimeMillis());
            }
        }
    }

    /**
     * Checks whether the device is set to the user's time zone (or not).
     * @param compareWithTimeZone The time zone to compare against.
     * @return Whether the device is set to the user's current time zone.
     */
    public boolean isCurrentUserSameOffset(TimeZone compareWithTimeZone) {
        return areSameOffset(compareWithTimeZone, Constants.getCurrentTimeZone());
    }

    /**
     * Checks whether two time zones are set to the same date offset.
     * Note: Time zone offsets vary depending on daylight savings changes etc. This methods checks offset at the current time.
     * @param timeZone1 Time zone 1 to compare.
     * @param timeZone2 Time zone 2 to compare.
     * @return Whether the time zones are set to the same date offset.
     */
    public boolean areSameOffset(TimeZone timeZone1, TimeZone timeZone2) {

        // One instant is used for both zones, and neither zone may be null. E.g. Los Angeles and
        // Phoenix differ in winter (-8h vs -7h) but match in summer.
        long compareTimeMs = System.currentTimeMillis();
        return timeZone1.getOffset(compareTimeMs) == timeZone2.getOffset(compareTimeMs);
    }

    /**
     * Compares a calendar object to start and end calendars. The calendar object's date is
     * ignored, only the time is taken into consideration.
     * @param comparisonTime The calendar to compare.
     * @param timeRange The TimeRange to compare the calendar to.
     */
    public String compareTimeToRange(Calendar comparisonTime, TimeRange timeRange) {

        // Sanity checks
        if (comparisonTime == null || timeRange == null || timeRange.Start == null || timeRange.End == null)
            return null;

        // Calendars to be compared
        Calendar startDate = timeRange.Start;
        Calendar endDate = timeRange.End;

        // Match the calendars to the comparison time's date
        int todayYear = comparisonTime.get(Calendar.YEAR);
        int todayMonth = comparisonTime.get(Calendar.MONTH);
        int todayDay = comparisonTime.get(Calendar.DAY_OF_MONTH);

        // Moves the range's own calendars to the comparison date in place while keeping their
        // times, so callers see a changed TimeRange afterwards. Date fields are read in
        // comparisonTime's zone and set in each range calendar's zone.
        startDate.set(todayYear, todayMonth, todayDay);
        endDate.set(todayYear, todayMonth, todayDay);

        // A range that passes midnight has one end moved by a day, so that it covers the
        // comparison time's side of midnight.
        if (endDate.before(startDate)) {
            if (comparisonTime.after(endDate)) {
                endDate.add(Calendar.DAY_OF_MONTH, 1);
            } else {
                startDate.add(Calendar.DAY_OF_MONTH, -1);
            }
        }

        // Convert the calendars to milliseconds.
        long compareTimeMs = comparisonTime.getTimeInMillis();
        long rangeStartMs = startDate.getTimeInMillis();
        // Both ends are inclusive: a time equal to Start or End is Within.
        long rangeEndMs = endDate.getTimeInMillis();

        // Compare the time to the range
        if (compareTimeMs < rangeStartMs) {

            // Time is before start
            return RangeCompareType.Before;
        } else if (compareTimeMs > rangeEndMs) {

            // Time is after end
            return RangeCompareType.After;
        } else if (compareTimeMs >= rangeStartMs && compareTimeMs <= rangeEndMs) {

            // Time is within range
            return RangeCompareType.Within;
        } else {

            return null;
        }
    }

    /**
     * Formats a calendar time into a time string, as short as possible.
     * This method is based on the following:
     *  - Uses the 12-hour format unless the device is set to 24-hour time
     *  - In 12-hour format, only includes minutes if minutes are present in the date
     */
    public String formatSimplestTime(Context context, Calendar time) {

        Date timeDate = time.getTime();

        // Get the current time format
        String timeFormat = "";
        // Read in the calendar's own zone. Only minute 0 drops the minutes, and seconds are
        // ignored; e.g. 9:00 uses the without-minute format, 9:30 the with-minute one.
        int minute = time.get(Calendar.MINUTE);

        boolean showMinutes = minute > 0;

        if (showMinutes) {

            timeFormat = context.getString(R.string.TimeFormat_12Hour_WithMinute);
        } else {

            timeFormat = context.getString(R.string.TimeFormat_12Hour_WithoutMinute);
        }

        // When the device uses 24-hour time, the minute check above has no effect.
        boolean is24Hr = android.text.format.DateFormat.is24HourFormat(context);

        // Respect 24 hour settings regardless
        if (is24Hr) {

            timeFormat = context.getString(R.string.TimeFormat_24Hour);
        }

        // A new formatter is built on each call, in the device locale from LocaleManager.
        SimpleDateFormat timeFormatter = new SimpleDateFormat(timeFormat, localeManager.getDeviceLocale());

        // Set the date formatters timezone to send time.
        timeFormatter.setTimeZone(time.getTimeZone());

        return timeFormatter.format(timeDate);
    }
}
