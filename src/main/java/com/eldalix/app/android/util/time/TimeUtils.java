/*
 * Formats times and time ranges as short display strings, and places a time before, within or
 * after a daily range. Display strings pick a pattern from string resources and the device's
 * 24-hour setting. They add a zone abbreviation only when the given zone's current UTC offset
 * differs from the user's zone from Constants. One static zone formatter is shared by both
 * getShortUserString overloads, which set its zone just before formatting. compareTimeToRange
 * moves the range's own calendars onto the time's date, so callers see those calendars changed
 * after the call.
 */
package com.eldalix.app.android.util.time;

import android.content.Context;
import android.text.format.DateFormat;

import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.Constants;
import com.eldalix.app.android.util.locale.LocaleManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Shared formatter whose "z" pattern prints only a time zone name; its zone is replaced on
     * each use, so it must be set right before format.
     */
    private static final SimpleDateFormat FORMAT_TIME_ZONE = new SimpleDateFormat("z", Constants.getFormatLocale());

    /**
     * String results returned by compareTimeToRange.
     */
    public static class RangeCompareType {
        public static final String Before = "before";
        public static final String After = "after";
        public static final String Within = "within";
    }

    /**
     * HOUR is the 12-hour field, so AM_PM must also be cleared to reach midnight; for example
     * 3:45:10 PM becomes 12:00:00 AM on the same date, while clearing HOUR alone would leave 12
     * PM.
     */
    public static void trimToDate(Calendar calendar) {
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.AM_PM, 0);
    }

    public static String getShortUserString(Context context, TimeRange timeRange, TimeZone timeZone) {
        // If time zone or range information are not available then return an empty string.
        if((timeZone == null) ||(timeRange == null)) {
            return "";
        }
        // Each end is formatted in its own calendar's zone, then joined around the separator
        // resource with single spaces.
        String formattedStartTime = formatSimplestTime(context, timeRange.Start);
        String formattedEndTime = formatSimplestTime(context, timeRange.End);
        String displayTimeString = String.format(Constants.getFormatLocale(), "%s %s %s", formattedStartTime, CostcoApplication.getInstance().getString(R.string.TimeSeparatorFormat), formattedEndTime);

        // Append the time zone name when it differs from the user's offset
        if(!isCurrentUserSameOffset(timeZone)) {
            FORMAT_TIME_ZONE.setTimeZone(timeZone);
            // The abbreviation is taken for the current instant, not the range's date, so a
            // daylight-saving label reflects today.
            Date time = new Date(System.currentTimeMillis());
            String timeReference = FORMAT_TIME_ZONE.format(time);
            displayTimeString += " " + timeReference;
        }
        return displayTimeString;
    }

    /**
     * Single-time form of the range overload: returns an empty string when either argument is
     * null, otherwise the formatted time plus the zone name when offsets differ.
     */
    public static String getShortUserString(Context context, Calendar calendar, TimeZone timeZone) {
        if((timeZone == null) ||(calendar == null)) {
            return "";
        }
        String displayTimeString = formatSimplestTime(context, calendar);

        // Append the time zone name when it differs from the user's offset
        if(!isCurrentUserSameOffset(timeZone)) {
            FORMAT_TIME_ZONE.setTimeZone(timeZone);
            Date time = new Date(System.currentTimeMillis());
            String timeReference = FORMAT_TIME_ZONE.format(time);
            displayTimeString += " " + timeReference;
        }
        return displayTimeString;
    }

    public static boolean isCurrentUserSameOffset(TimeZone otherTimeZone) {
        return areSameOffset(otherTimeZone, Constants.getCurrentTimeZone());
    }

    public static boolean areSameOffset(TimeZone tz1, TimeZone tz2) {
        // Offsets are read at the same current instant and include daylight saving, so two
        // different zone IDs with equal offsets now count as the same, and the answer can change
        // when either zone switches.
        long nowMS = System.currentTimeMillis();
        return tz1.getOffset(nowMS) == tz2.getOffset(nowMS);
    }

    public static String formatSimplestTime(Context context, Calendar calendar) {
        Date date = calendar.getTime();
        String pattern;
        // Remove minutes if they are 00
        int minute = calendar.get(Calendar.MINUTE);
        // A time of 9:00 takes the pattern without minutes and 9:30 the one with minutes.
        if(minute == 0) {
            pattern = context.getString(R.string.TimeFormat_12Hour_WithoutMinute);
        }
        else {
            pattern = context.getString(R.string.TimeFormat_12Hour_WithMinute);
        }

        // Apply 24 Hour format if specified
        if(DateFormat.is24HourFormat(context)) {
            // The 24-hour pattern replaces either 12-hour choice, so minutes are not dropped in
            // 24-hour mode.
            pattern = context.getString(R.string.TimeFormat_24Hour);
        }

        // Device locale for wording, calendar's own zone for the hour, so the output does not
        // depend on the device's default zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, LocaleManager.get().getDeviceLocale());
        simpleDateFormat.setTimeZone(calendar.getTimeZone());
        return simpleDateFormat.format(date);
    }

    /**
     * Returns null only when the time, the range or either end is null; otherwise one of the
     * RangeCompareType values.
     */
    public static String compareTimeToRange(Calendar time, TimeRange range) {
        String result = null;
        if((time == null) ||(range == null) ||(range.Start == null) ||(range.End == null)) {
            return result;
        }

        int currentYear = time.get(Calendar.YEAR);
        int currentMonth = time.get(Calendar.MONTH);
        int currentDay = time.get(Calendar.DAY_OF_MONTH);
        // set(year, month, day) keeps each end's hour and minute and writes into the caller's
        // calendars, which stay changed after return.
        range.Start.set(currentYear, currentMonth, currentDay);
        range.End.set(currentYear, currentMonth, currentDay);

        // A range that passes midnight has one end moved by a day, so that it covers the
        // time's side of midnight.
        if (range.End.before(range.Start)) {
            // Range 22:00 to 02:00 with time 23:30: End moves to 02:00 tomorrow and the result is
            // Within. A time of 12:00 also lands here, and since it is before 22:00 the result is
            // Before.
            if (time.after(range.End)) {
                range.End.add(Calendar.DAY_OF_MONTH, 1);
            } else {
                // Same range with time 01:00: Start moves to 22:00 yesterday, so 01:00 falls
                // Within.
                range.Start.add(Calendar.DAY_OF_MONTH, -1);
            }
        }

        long nowTimeMS = time.getTimeInMillis();
        long startTimeMS = range.Start.getTimeInMillis();
        long endTimeMS = range.End.getTimeInMillis();
        // Both ends count as inside: a time equal to Start or End gives Within.
        if(nowTimeMS < startTimeMS) {
            result = RangeCompareType.Before;
        }
        else if(nowTimeMS > endTimeMS) {
            result = RangeCompareType.After;
        }
        else if((nowTimeMS >= startTimeMS) &&(nowTimeMS <= endTimeMS)) {
            result = RangeCompareType.Within;
        }
        return result;
    }
}
