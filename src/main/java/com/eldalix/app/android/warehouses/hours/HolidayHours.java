/*
 * Models one warehouse holiday parsed from JSON: a name, a date, an optional open and close pair,
 * and a type code matching one of the Type strings. parseJson fills the raw fields. getHours turns
 * open and close into a TimeRange on first request and caches it. getCalendarDate expresses the
 * stored date in the time zone given to the constructor, which also governs how getHours reads the
 * times.
 */
package com.eldalix.app.android.warehouses.hours;

import com.alibaba.fastjson.JSONObject;
import com.eldalix.app.android.Constants;
import com.eldalix.app.android.util.time.TimeRange;
import com.eldalix.app.android.warehouses.Parseable;
import com.raizlabs.android.coreutils.logging.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class HolidayHours implements Parseable {
	static class Keys {
		static final String NAME                      = "name";
		static final String HOLIDAY_DATE              = "holidayDate";
		static final String HOUR                      = "hour";
		static final String HOLIDAY_HOURS_TYPE        = "holidayHoursType";
		static final String OPEN                      = "open";
		static final String CLOSE                     = "close";
		static final String CODE                      = "code";
	}

    /**
     * Parses only the day part with a US locale; the resulting Date is midnight in the device
     * default zone, and getCalendarDate relies on this.
     */
    private static final SimpleDateFormat DATE_FORMAT_HOURS_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Constants for the type code; because they are compile-time String constants, they work as
     * switch case labels, as in HolidayHoursView.
     */
    public static class Type {
        public final static String Open       = "open";
        public final static String Closed     = "closed";
        public final static String HourChange = "hours-change";
    }
    
    private TimeZone timeZone;
    String           name;
    Date             date;
    String           open;
    String           close;
    String           type;
    private TimeRange mHours;
    
    public HolidayHours(TimeZone timeZone) {
	    this.timeZone = timeZone;
    }

    @Override
    public String toString() {
	    return getClass().getSimpleName()
		    + ": {\n"
		    + String.format(Constants.getFormatLocale(), "\tName: %s\n", name)
		    + String.format(Constants.getFormatLocale(), "\tDate: %s\n", date)
		    + String.format(Constants.getFormatLocale(), "\tType: %s\n", type);
    }

    @Override
    public void parseJson(JSONObject json) {
	    try {
		    name = json.getString(Keys.NAME);
		    // A malformed date ends parsing here, so the hour and type fields stay unset; the
		    // ParseException is logged and not rethrown.
		    setDate(DATE_FORMAT_HOURS_DATE.parse(json.getString(Keys.HOLIDAY_DATE)));
		    JSONObject hourJSON = json.getJSONObject(Keys.HOUR);
		    // The hour object is optional; without it, open and close stay null and getHours
		    // returns null.
		    if (hourJSON != null) {
			    setOpen(hourJSON.getString(Keys.OPEN));
			    setClose(hourJSON.getString(Keys.CLOSE));
		    }
		    JSONObject typeJSON = json.getJSONObject(Keys.HOLIDAY_HOURS_TYPE);
		    if (typeJSON != null) {
			    setType(typeJSON.getString(Keys.CODE));
		    }
	    } catch (ParseException pe) {
		    Logger.w(HolidayHours.class.getSimpleName(), "Error parsing HolidayHours", pe);
	    }
    }

    public String getName() {return name;}

    void setName(String name) {this.name = name;}

    public Date getDate() {return date;}

    /**
     * Returns {@link HolidayHours#date} as a {@link Calendar} with the object's {@link TimeZone}
     * @return the date as a Calendar
     */
    public Calendar getCalendarDate() {
	    // Reads the year and day of year in the device default zone, the same zone the date was
	    // parsed in, so the day matches the JSON string.
	    Calendar instance = Calendar.getInstance();
	    instance.setTime(date);

	    // Copies that day into a calendar in the holiday's zone; the time of day stays at the
	    // current moment, so only the date fields carry meaning.
	    Calendar cal = Calendar.getInstance(timeZone);
	    cal.set(Calendar.YEAR,            instance.get(Calendar.YEAR));
	    cal.set(Calendar.DAY_OF_YEAR,     instance.get(Calendar.DAY_OF_YEAR));
	    
	    return cal;
    }

	/**
	 * Set the associated date
	 * @param date the associated date
	 */
    void setDate(Date date) {this.date = date;}

	/**
	 * Get a {@link TimeRange} of the hours on this holiday
	 * @return a TimeRange
	 */
    public TimeRange getHours() {
        // The range is built once and then cached; a missing open or close, or a parse failure,
        // leaves mHours null, and the parse is tried again on the next call.
        if (null == mHours) {
            try {
                if (open != null && close != null) {
                    // The shared formatter's zone is set before each parse so the open and close
                    // strings are read in this holiday's zone.
                    TimeRange.FORMAT_TIME_RANGE.setTimeZone(timeZone);
                    mHours = new TimeRange(TimeRange.FORMAT_TIME_RANGE.parse(open), TimeRange.FORMAT_TIME_RANGE.parse(close), timeZone);
                }
            } catch (ParseException e) {
                Logger.w(getClass().getSimpleName(), "Error parsing TimeRange", e);
            }
        }
        return mHours;
    }

    void setOpen(String open) {
        this.open = open;
    }

    void setClose(String close) {
        this.close = close;
    }

    public String getType() {return type;}

    void setType(String type) {this.type = type;}

	/**
	 * Is the Type associated with this holiday along the lines of "open"
	 * @return if the holiday is open
	 */
	public boolean isOpenToday(){ return !Type.Closed.equals(type);}
}
