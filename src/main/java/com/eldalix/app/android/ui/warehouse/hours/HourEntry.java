/*
 * Models one weekly opening rule parsed from JSON: open and close time strings, a type code and
 * the weekdays it covers, held both as a set and as a comma-separated string. Day numbers are
 * compared against Calendar.SUNDAY, so they follow Calendar's day-of-week numbering. The set
 * serves day lookups, the lazily built TimeRange serves the open-now check, and compareTo orders
 * entries by their first day with Sunday last.
 */
package com.eldalix.app.android.ui.warehouse.hours;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldalix.app.android.warehouses.Parseable;
import com.eldalix.app.android.util.time.TimeRange;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

public class HourEntry implements Parseable, Comparable<HourEntry> {

    String type;

    String close;

    String open;

    String daysOfWeekString;

    /**
     * Only ever set to true, through setReduntantEntry; nothing in this class reads it besides its
     * getter.
     */
    private boolean reduntantEntry = false;

    private HashSet<Integer> daysOfWeek;

    private TimeZone timeZone;

    private TimeRange timeRange;

    private String description;

    public HourEntry(TimeZone timeZone) {
        this.timeZone = timeZone;
        this.daysOfWeek = new HashSet<>();
    }

    public boolean containsDayOfWeek(int day) {
        return getDaysOfWeek().contains(day);
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        daysOfWeek = new HashSet<>();
        open = jsonObject.getString("open");
        close = jsonObject.getString("close");
        JSONObject hoursTypeJson = jsonObject.getJSONObject("hoursType");
        if (hoursTypeJson != null) {
            this.type = hoursTypeJson.getString("code");

            // A close code clears both times, so getTimeRange returns null and isCurrentlyOpen
            // returns false for this entry.
            if (type != null && type.equals("close")) {
                open = null;
                close = null;
            }
        }
        JSONArray weekDaysJson = jsonObject.getJSONArray("weekDays");
        int size = weekDaysJson.size();

        StringBuilder daysOfWeekString = new StringBuilder();
        // Set and string are built together: weekDays [2, 3, 4] gives the set {2, 3, 4} and the
        // string "2,3,4", and a repeated day appears once in the set but twice in the string.
        for (int i = 0; i < size; i++) {
            int dayOfWeek = weekDaysJson.getInteger(i);
            daysOfWeek.add(dayOfWeek);
            daysOfWeekString.append(dayOfWeek);
            if (i != size - 1)
                daysOfWeekString.append(",");
        }

        this.daysOfWeekString = daysOfWeekString.toString();
        description = jsonObject.getString("title");
    }

    public TimeRange getTimeRange() {
        // Built only when both strings are non-empty, then cached; a null result is not stored, so
        // a failed parse is tried again on the next call.
        if (timeRange == null) {
            if (!TextUtils.isEmpty(open) && !TextUtils.isEmpty(close)) {
                try {
                    TimeRange.FORMAT_TIME_RANGE.setTimeZone(timeZone);
                    timeRange = new TimeRange(
                            TimeRange.FORMAT_TIME_RANGE.parse(open),
                            TimeRange.FORMAT_TIME_RANGE.parse(close),
                            timeZone);
                } catch (ParseException e) {
                    Log.w(getClass().getSimpleName(), "Error parsing TimeRange", e);
                }
            }
        }

        return timeRange;
    }

    public boolean isCurrentlyOpen(TimeZone timeZone) {
        Calendar now = Calendar.getInstance(timeZone);
        try {
            // HOUR runs 0 to 11, so 12 is added in the afternoon: 3:07 PM gives hour 15 and the
            // string "15:7".
            int hour = now.get(Calendar.HOUR);
            if (now.get(Calendar.AM_PM) == Calendar.PM) {
                hour += 12;
            }
            TimeRange.FORMAT_TIME_RANGE.setTimeZone(timeZone);
            Date today = TimeRange.FORMAT_TIME_RANGE.parse(String.format("%01d:%01d", hour, now.get(Calendar.MINUTE)));
            TimeRange range = getTimeRange();
            // Both ends are inclusive, and a null range counts as closed.
            return range != null && range.Start.getTimeInMillis() <= today.getTime() && range.End.getTimeInMillis() >= today.getTime();
        } catch (ParseException e) {
            Log.w(getClass().getSimpleName(), "Error parsing TimeRange", e);
            return false;
        }
    }

    public HashSet<Integer> getDaysOfWeek() {
        // An empty set is rebuilt from the string, skipping empty pieces, so an entry parsed with
        // no weekdays has the string "" and stays empty.
        if (daysOfWeek == null || daysOfWeek.size() == 0) {
            daysOfWeek = new HashSet<>();
            String[] daysString = daysOfWeekString.split(",");
            for (String dayString : daysString) {
                if (!TextUtils.isEmpty(dayString)) {
                    daysOfWeek.add(Integer.valueOf(dayString));
                }
            }
        }
        return daysOfWeek;
    }

    public String getDescription() {
        return this.description;
    }

    public void setReduntantEntry() {
        reduntantEntry = true;
    }

    public boolean getReduntantEntry() {
        return this.reduntantEntry;
    }

    @Override
    public int compareTo(@NonNull HourEntry hourEntry) {

        List<Integer> daysOfWeekList = new ArrayList<>(this.getDaysOfWeek());
        Collections.sort(daysOfWeekList);

        List<Integer> hourEntryDaysOfWeekList = new ArrayList<>(hourEntry.getDaysOfWeek());
        Collections.sort(hourEntryDaysOfWeekList);

        // Entries with no days sort before all others.
        if (daysOfWeekList.isEmpty() && hourEntryDaysOfWeekList.isEmpty()) {
            return 0;
        } else if (daysOfWeekList.isEmpty()) {
            return -1;
        } else if (hourEntryDaysOfWeekList.isEmpty()) {
            return 1;
        }

        // Only the smallest day of each entry is compared, so {2, 5} and {2, 3} compare equal.
        Integer theFirstDay = daysOfWeekList.get(0);
        Integer otherFirstDay = hourEntryDaysOfWeekList.get(0);

        // Entries starting on Sunday sort last
        if (theFirstDay == Calendar.SUNDAY) {
            // Sunday is 1 in Calendar, the lowest value, so it needs this override: {1, 7} against
            // {2} returns 1 and sorts after it.
            return otherFirstDay == Calendar.SUNDAY ? 0 : 1;
        } else if (otherFirstDay == Calendar.SUNDAY) {
            return -1;
        }

        return theFirstDay.compareTo(otherFirstDay);
    }

    public void swapValues() {

        // Only the strings swap; a TimeRange already cached by getTimeRange keeps the old order.
        String temp = this.open;
        this.open = this.close;
        this.close = temp;
    }

    public boolean isClosingHours() {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        try {
            Date openTime = simpleDateFormat.parse(open);
            Date closeTime = simpleDateFormat.parse(close);

            if (closeTime == null || openTime == null) {
                return false;
            }

            // True when the open time is later than the close time, as with open 22:00:00 and
            // close 06:00:00.
            return openTime.getTime() > closeTime.getTime();
        } catch (ParseException ex) {
            //Error while parsing date , so consider it and not closing hours
            return false;
        }
    }
}
