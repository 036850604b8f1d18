/*
 * Turns one JSON hours record into open and close times, a set of weekday numbers and a title, and
 * answers questions about them. parseJson fills the fields, and getTimeRange lazily parses open
 * and close into a cached TimeRange in the entry's time zone. isCurrentlyOpen compares the present
 * time of day against that range. An hours type whose code is "close" clears open and close, so
 * such an entry has no range and is never open. compareTo orders entries by their lowest weekday,
 * with Sunday placed last.
 */
package com.eldalix.app.android.warehouses.hours;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldalix.app.android.util.time.TimeRange;
import com.eldalix.app.android.warehouses.Parseable;
import com.raizlabs.android.coreutils.logging.Logger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

/**
 * A warehouse Hour entry
 */

public class HourEntry implements Parseable, Comparable<HourEntry> {

    String open;
    String close;
    private String description;
    String type;
    private TimeZone timeZone;

    /**
     * Comma-joined copy of the weekday numbers, e.g. [2,3,4] becomes "2,3,4", from which
     * getDaysOfWeek can rebuild the set when it is empty.
     */
    String daysOfWeekString;
    private HashSet<Integer> daysOfWeek;
    /**
     * Cache filled by the first successful getTimeRange call.
     */
    private TimeRange timeRange;

    /**
     * The set starts empty, so getDaysOfWeek falls back to daysOfWeekString; parseJson, or setting
     * that string, has to happen before days are queried.
     */
    public HourEntry(TimeZone timezone) {
        timeZone = timezone;

        daysOfWeek = new HashSet<>();
    }

    public boolean containsDayOfWeek(int dyaOfWeek) {
        return getDaysOfWeek().contains(dyaOfWeek);
    }

    @Override
    public void parseJson(JSONObject json) {
        // A fresh set keeps days from an earlier parse from mixing into this one.
        daysOfWeek = new HashSet<>();

        open = json.getString("open");
        close = json.getString("close");

        // Check if store is closed
        JSONObject hoursType = json.getJSONObject("hoursType");
        if(hoursType != null) {
            type = hoursType.getString("code");
            // Dropping open and close makes getTimeRange return null, which callers treat as
            // closed.
            if(type != null && type.equals("close")) {
                open = null;
                close = null;
            }
        }


        // The weekDays array is read without a null check, so the record has to carry it.
        JSONArray weekdays = json.getJSONArray("weekDays");
        final int weekdaysSize = weekdays.size();
        StringBuilder daysOfWeekString = new StringBuilder();
        for (int i = 0; i < weekdaysSize; i++) {
            int nextDayOfWeek = weekdays.getInteger(i);
            daysOfWeek.add(nextDayOfWeek);

            daysOfWeekString.append(nextDayOfWeek);
            if (i != weekdaysSize - 1) {
                daysOfWeekString.append(",");
            }
        }

        this.daysOfWeekString = daysOfWeekString.toString();

        description = json.getString("title");
    }

    public TimeRange getTimeRange() {

        // Parses only while nothing is cached and both strings are present; a ParseException
        // leaves the cache null, so the next call tries again.
        if (timeRange == null && !TextUtils.isEmpty(open) && !TextUtils.isEmpty(close)) {
            try {
                // The formatter is a shared static, so its time zone is set right before each
                // parse.
                TimeRange.FORMAT_TIME_RANGE.setTimeZone(timeZone);
                timeRange = new TimeRange(
                        TimeRange.FORMAT_TIME_RANGE.parse(open),
                        TimeRange.FORMAT_TIME_RANGE.parse(close),
                        timeZone);
            } catch (ParseException e) {
                Logger.w(getClass().getSimpleName(), "Error parsing TimeRange", e);
            }
        }

        return timeRange;
    }

    public boolean isCurrentlyOpen(TimeZone timezone) {
        boolean toReturn = false;

        Calendar now = Calendar.getInstance(timezone);
        try {
            // HOUR is on the 12-hour clock, so PM adds 12 to get a 0 to 23 hour; 3:05 PM gives 15
            // and the string "15:5".
            int rawHour = now.get(Calendar.HOUR);
            int am_pm = now.get(Calendar.AM_PM);
            int hour;
            if (am_pm == Calendar.PM) {
                hour = rawHour + 12;
            } else {
                hour = rawHour;
            }

            TimeRange.FORMAT_TIME_RANGE.setTimeZone(timezone);
            Date curDate = TimeRange.FORMAT_TIME_RANGE.parse(
                    String.format("%01d:%01d", hour, now.get(Calendar.MINUTE)));

            TimeRange curTimeRange = getTimeRange();
            // Both ends are inclusive; a null range, whether closed or unparsable, leaves the
            // result false.
            if (curTimeRange != null &&
                    curTimeRange.Start.getTimeInMillis() <= curDate.getTime() &&
                    curTimeRange.End.getTimeInMillis() >= curDate.getTime()) {

                toReturn = true;
            }
        } catch (ParseException e) {
            Logger.w(getClass().getSimpleName(), "Error parsing TimeRange", e);
        }

        return toReturn;
    }

    public HashSet<Integer> getDaysOfWeek() {
        // Needs daysOfWeekString to be non-null and made of comma-separated integers (or empty)
        // whenever the set is empty.
        if (daysOfWeek == null || daysOfWeek.size() == 0) {
            daysOfWeek = new HashSet<>();

            for (String next : daysOfWeekString.split(",")) {
                if (!TextUtils.isEmpty(next)) {
                    daysOfWeek.add(Integer.valueOf(next));
                }
            }
        }

        return daysOfWeek;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int compareTo(@NonNull HourEntry another) {
        List<Integer> myDays = new ArrayList<>(getDaysOfWeek());
        Collections.sort(myDays);
        List<Integer> otherDays = new ArrayList<>(another.getDaysOfWeek());
        Collections.sort(otherDays);

        if(myDays.isEmpty() && otherDays.isEmpty()) {
            // We don't care which sits before the other
            return 0;
        } else if (myDays.isEmpty()) {
            // we're the empty one, sort us before the other
            return -1;
        } else if(otherDays.isEmpty()) {
            // other is the empty one, sort them before us
            return 1;
        } else {
            Integer mine = myDays.get(0);
            Integer other = otherDays.get(0);

            // Push sunday to the back
            if (mine == 1 && other == 1) {
                return 0;
            } else if(mine == 1) {
                return 1;
            } else if (other == 1) {
                return -1;
            }

            return mine.compareTo(other);

        }
    }

}
