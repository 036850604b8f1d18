/*
 * Holds one holiday entry read from JSON: parseJson fills the name, date, optional open and close
 * strings and a type code, and the getters derive views from them. The time zone given to the
 * constructor is used both to build the TimeRange from the open and close strings and to place the
 * holiday date in that zone. The TimeRange is built on the first getHours call and then cached.
 */
package com.eldalix.app.android.ui.warehouse.hours;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.eldalix.app.android.warehouses.Parseable;
import com.eldalix.app.android.util.Constants;
import com.eldalix.app.android.util.time.TimeRange;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class HolidayHours implements Parseable {

    /**
     * JSON field names read by parseJson; HOUR and HOLIDAY_HOURS_TYPE name nested objects, and
     * CODE is the key inside the type object.
     */
    static class Keys {
        final static String CODE = "code";
        final static String NAME = "name";
        final static String HOLIDAY_DATE = "holidayDate";
        final static String HOUR = "hour";
        final static String OPEN = "open";
        final static String CLOSE = "close";
        final static String HOLIDAY_HOURS_TYPE = "holidayHoursType";
    }

    /**
     * Values the type code may take; within this class only Closed is checked, by isOpenToday.
     */
    public static class Type {
        public final static String HourChange = "hours-change";
        public final static String Closed = "closed";
        public final static String Open = "open";
    }

    /**
     * No time zone is set, so holiday dates parse as midnight in the device's default zone, which
     * is the zone getCalendarDate reads them back in.
     */
    private static final SimpleDateFormat DATE_FORMAT_HOURS_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    String name;

    Date date;

    String open;

    String close;

    String type;

    private TimeRange hours;

    private TimeZone timeZone;

    public HolidayHours(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        try {
            this.name = jsonObject.getString(Keys.NAME);
            // If the date fails to parse, the ParseException skips the rest, leaving open, close
            // and type unset, so isOpenToday then reports true.
            this.setDate(DATE_FORMAT_HOURS_DATE.parse(jsonObject.getString(Keys.HOLIDAY_DATE)));
            JSONObject holidayHours = jsonObject.getJSONObject(Keys.HOUR);
            if (holidayHours != null) {
                this.setOpen(holidayHours.getString(Keys.OPEN));
                this.setClose(holidayHours.getString(Keys.CLOSE));
            }

            JSONObject holidayHoursType = jsonObject.getJSONObject(Keys.HOLIDAY_HOURS_TYPE);
            if(holidayHoursType != null){
                this.setType(holidayHoursType.getString(Keys.CODE));
            }
        } catch (ParseException exception) {
            Log.w(HolidayHours.class.getSimpleName(), "Error parsing HolidayHours", exception);
        }
    }

    public String getName() {
        return this.name;
    }

    public boolean isOpenToday() {
        // Any type other than the closed code counts as open, including a null type when the JSON
        // had no holidayHoursType object.
        return !Type.Closed.equals(type);
    }

    void setName(String name) {
        this.name = name;
    }

    public Date getDate() {
        return this.date;
    }

    public Calendar getCalendarDate(){
        // Year and day of year are read in the zone the date was parsed in and applied to a
        // calendar in the stored zone, so the calendar day is kept while the time-of-day fields
        // still hold the current moment.
        Calendar date = Calendar.getInstance();
        date.setTime(this.date);
        Calendar holiday = Calendar.getInstance(timeZone);
        holiday.set(Calendar.YEAR, date.get(Calendar.YEAR));
        holiday.set(Calendar.DAY_OF_YEAR, date.get(Calendar.DAY_OF_YEAR));
        return holiday;
    }

    void setDate(Date date) {
        this.date = date;
    }

    public TimeRange getHours() {
        // A null result is not cached, so a missing field or a parse failure is retried on each
        // call; once built, later setOpen or setClose calls do not change it.
        if (hours == null) {
            try {
                if (open != null && close != null) {
                    TimeRange.FORMAT_TIME_RANGE.setTimeZone(timeZone);
                    hours = new TimeRange(
                            TimeRange.FORMAT_TIME_RANGE.parse(open),
                            TimeRange.FORMAT_TIME_RANGE.parse(close),
                            timeZone);
                }
            } catch (ParseException e) {
                Log.w(getClass().getSimpleName(), "Error parsing TimeRange", e);
            }
        }

        return hours;
    }

    void setOpen(String open) {
        this.open = open;
    }


    void setClose(String close) {
        this.close = close;
    }

    public String getType() {
        return this.type;
    }


    void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + ": {\n" +
                String.format(Constants.getFormatLocale(), "\tName: %s\n", this.name) +
                String.format(Constants.getFormatLocale(), "\tDate: %s\n", this.date) +
                String.format(Constants.getFormatLocale(), "\tType: %s\n", this.type);

    }

}
