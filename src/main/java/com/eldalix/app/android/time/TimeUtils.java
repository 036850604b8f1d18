package com.eldalix.app.android.time;

import android.content.Context;
import android.text.format.DateFormat;

import com.eldalix.app.android.Constants;
import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.locale.LocaleManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Provides helper methods for time-related formatting and comparison
 */
public class TimeUtils {

    /**
     * Trims a given calendar object to a timestamp starting at 00:00:000 AM
     * @param calendar The calendar to trim
     */
    public static void trimToDate(Calendar calendar) {
        // HOUR is the 12-hour field, so AM_PM is also set to AM; together they give midnight.
        // Example: 15:42:10.500 becomes 00:00:00.000 of the same day.
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.AM_PM, 0);
    }

    /**
     * Formats a time range for display, appending the time zone name if it differs from the user's offset
     */
    public static String getShortUserString(Context context, TimeRange timeRange, TimeZone timeZone) {

        // A null zone or null range gives an empty string.
        if (timeZone != null && timeRange != null) {
            String start = formatSimplestTime(context, timeRange.Start);
            String end = formatSimplestTime(context, timeRange.End);

            String str = String.format(Constants.getFormatLocale(), "%s %s %s",
                    start,
                    CostcoApplication.getInstance().getString(R.string.TimeSeparatorFormat),
                    end);

            if (!isCurrentUserSameOffset(timeZone)) {
                // FORMAT_TIME_ZONE is shared, and each call replaces its zone. The zone name is
                // taken at the current instant, so it shows the zone's present daylight-saving
                // state, not the state at the range times.
                FORMAT_TIME_ZONE.setTimeZone(timeZone);
                str += " " + FORMAT_TIME_ZONE.format(System.currentTimeMillis());
            }

            return str;
        }

        return "";
    }

    /**
     * Formats a time for display, appending the time zone name if it differs from the user's offset
     */
    public static String getShortUserString(Context context, Calendar calendar, TimeZone timeZone) {
        if (timeZone != null && calendar != null) {
            String str = formatSimplestTime(context, calendar);

            if (!isCurrentUserSameOffset(timeZone)) {
                FORMAT_TIME_ZONE.setTimeZone(timeZone);
                str += " " + FORMAT_TIME_ZONE.format(System.currentTimeMillis());
            }

            return str;
        }

        return "";
    }

    /**
     * Determines if a given {@link TimeZone} is the same offset of the current user's Timezone
     *
     * @param timeZone The {@link TimeZone} to test the current user's timezone against
     * @return True if the user {@link TimeZone} has same offset as the current {@link TimeZone}. False if it differs
     */
    public static boolean isCurrentUserSameOffset(TimeZone timeZone) {
        // Compare current user time zone to that of timeZone
        return areSameOffset(timeZone, Constants.getCurrentTimeZone());
    }

    /**
     * Determines if two given {@link TimeZone} have the same offset
     *
     * @param tz1 The first time zone
     * @param tz2 The second time zone
     * @return True if both time zones currently have the same offset
     */
    public static boolean areSameOffset(TimeZone tz1, TimeZone tz2) {
        // Compare the offsets of both time zones at the current time
        long time = System.currentTimeMillis();
        // Compares offsets only at this instant, so zones that match now but follow different
        // daylight-saving rules count as the same.
        return (tz1.getOffset(time) == tz2.getOffset(time));
    }

    /**
     * Formats a time in the largest-formatting-unit for the current device
     *
     * @param context      The context
     * @param calendar     The calendar to format
     * @return Simplest time string in the given display format
     */
    public static String formatSimplestTime(Context context, Calendar calendar) {

        Date time = calendar.getTime();

        // Whole hours use the shorter format, and any nonzero minute switches to the format with
        // minutes. The device's 24-hour setting overrides both.
        int formatString = R.string.TimeFormat_12Hour_WithoutMinute;

        int minute = calendar.get(Calendar.MINUTE);
        if (minute != 0) {
            formatString = R.string.TimeFormat_12Hour_WithMinute;
        }

        String fs = context.getString(formatString);
        if (DateFormat.is24HourFormat(context)) {
            fs = context.getString(R.string.TimeFormat_24Hour);
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(fs, LocaleManager.get().getDeviceLocale());
        // Formats in the calendar's own zone, so the text matches that zone's clock rather than
        // the device's.
        dateFormat.setTimeZone(calendar.getTimeZone());

        return dateFormat.format(time);

    }

    /**
     * Compares a given {@link Calendar} with a {@link TimeRange} to determine if the calendar occurs either
     * before, after, or within the times of the range
     * <p>
     * {@link Calendar#MONTH}, {@link Calendar#DAY_OF_MONTH} and {@link Calendar#YEAR} are used from the Calendar in
     * order to accurately compare the calendar against the data range
     *
     * @param calendar  The calendar to compare the range against. This will allow the date to use the same day/month/year
     *                  values for comparison against the range.
     * @param timeRange The time range to compare against. Its Start and End are moved to the calendar's
     *                  year, month and day before comparing.
     * @return Returns a result of:
     * {@link RangeCompareType#Before} : If the calendar occurs before the time range <br>
     * {@link RangeCompareType#After} : If the calendar occurs after the time range <br>
     * {@link RangeCompareType#Within} : If the calendar occurs within the time range's start and end times
     */
    public static String compareTimeToRange(Calendar calendar, TimeRange timeRange) {
        // Changes timeRange itself: its Start and End are moved to the calendar's date and keep
        // that date afterwards. Returns null if the calendar, the range or either range end is
        // null.
        String result = null;

        if (calendar != null && timeRange != null && timeRange.Start != null && timeRange.End != null) {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

            // Make Start/End relative to the calendar's Year, Month and Day Of Month
            timeRange.Start.set(year, month, dayOfMonth);
            // Only year, month and day change; hours and minutes stay. The calendar's date, taken
            // in its own zone, is applied in each range end's zone.
            timeRange.End.set(year, month, dayOfMonth);

            // A range that passes midnight has one end moved by a day, so that it covers the
            // calendar's side of midnight.
            if (timeRange.End.before(timeRange.Start)) {
                if (calendar.after(timeRange.End)) {
                    timeRange.End.add(Calendar.DAY_OF_MONTH, 1);
                } else {
                    timeRange.Start.add(Calendar.DAY_OF_MONTH, -1);
                }
            }

            // Get Start/End times accurately converted to the correct time zone
            long currentTime = calendar.getTimeInMillis();
            long startRange = timeRange.Start.getTimeInMillis();
            long endRange = timeRange.End.getTimeInMillis();

            // Both bounds are inclusive. Example: for a range of 09:00 to 17:00, a calendar at
            // exactly 17:00:00.000 gives Within and one millisecond later gives After.
            if (currentTime < startRange) {
                result = RangeCompareType.Before;
            } else if (currentTime > endRange) {
                result = RangeCompareType.After;
            } else if (currentTime >= startRange && currentTime <= endRange) {
                result = RangeCompareType.Within;
            }
        }

        return result;
    }

    // Helper variables for formatting calendar information
    private static final SimpleDateFormat FORMAT_TIME_ZONE = new SimpleDateFormat("z", Constants.getFormatLocale());

    /**
     * Represents types of {@link Calendar} to {@link TimeRange} range comparison results
     */
    public static class RangeCompareType {
        /**
         * Calendar is before the range
         */
        public static final String Before = "before";

        /**
         * Calendar is after the range
         */
        public static final String After = "after";

        /**
         * Calendar is within the range
         */
        public static final String Within = "within";
    }
}
