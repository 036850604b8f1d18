/*
 * Static date helpers built on Calendar and SimpleDateFormat. They do day arithmetic with fixed
 * millisecond spans, convert between "yyyy-MM-dd", "MM/dd/yy" and "MM/dd/yy hh:mma" strings, and
 * build locale-aware captions for offer periods and membership. Most parsers catch the parse
 * failure instead of throwing and return null, false, 0 or the current time, so callers must check
 * the result. Several methods share the SIMPLE_DATE_FORMAT_ALT instance for both parsing and
 * formatting.
 */
package com.eldalix.app.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 24*60*60*1000 = 86,400,000, which fits in int before widening; day arithmetic built on it
     * moves by exact 24-hour spans rather than by calendar days.
     */
    public static final long MILLIS_IN_DAY = 24 * 60 * 60 * 1000;
    public static final long MILLIS_IN_HOUR = 60 * 60 * 1000;

    private static final String TAG = DateUtil.class.getSimpleName();

    public static class MoreSavingsState {
        public static final int Active = 100;
        public static final int Preview = 200;
        public static final int Invalid = 300;
    }

    /**
     * Steps back one 24-hour span at a time on a copy until the weekday matches, so the result is
     * always strictly before the input. A Wednesday input asked for WEDNESDAY returns the
     * Wednesday one week earlier. The time of day is kept and the input is not modified.
     */
    public static Calendar convertCalendarToPriorDayOfWeek(Calendar scheduleCalendar, int dayOfWeek) {
        Calendar nextCalendar = (Calendar) scheduleCalendar.clone();
        do {
            long millis = nextCalendar.getTimeInMillis();
            millis -= MILLIS_IN_DAY;
            nextCalendar.setTimeInMillis(millis);
        } while (nextCalendar.get(Calendar.DAY_OF_WEEK) != dayOfWeek);

        return nextCalendar;
    }

    /**
     * Fractional and negative deltas are allowed: 1.5 adds 5,400,000 ms and -2 moves back
     * 7,200,000 ms. The sum is computed in floating point and then truncated to long.
     */
    public static Calendar offsetCalendarHours(Calendar calendar, float hourDelta) {
        Calendar calendarOut = (Calendar) calendar.clone();
        long offsetMillis = (long) (calendar.getTimeInMillis() + (hourDelta * (double) MILLIS_IN_HOUR));
        calendarOut.setTimeInMillis(offsetMillis);
        return calendarOut;
    }

    /**
     * Uses the first locale of the context's configuration, so the full weekday name follows the
     * device language.
     */
    public static String calendarDayOfWeekName(Context context, Calendar calendar) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE",
                context.getResources().getConfiguration().getLocales().get(0));
        return dateFormat.format(calendar.getTime());
    }

    /**
     * The pattern has no explicit locale, so it uses the default one.
     */
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT_ALT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Clearing HOUR and AM_PM makes the calendar resolve to midnight. Milliseconds are not
     * cleared, so the result keeps the input's millisecond field.
     */
    public static Calendar createBookCalendar(Date date) {
        Calendar bookCalendar = Calendar.getInstance();
        bookCalendar.setTime(date);
        bookCalendar.set(Calendar.HOUR, 0);
        bookCalendar.set(Calendar.MINUTE, 0);
        bookCalendar.set(Calendar.SECOND, 0);
        bookCalendar.set(Calendar.AM_PM, 0);
        return bookCalendar;
    }

    /**
     * Returns null when either offer date is missing; otherwise it compares the offer dates
     * against the current time.
     */
    public static String savingDateDescription(OfferBook offerBook, Locale localeForConfig) {
        if (offerBook.getStartDate() == null || offerBook.getEndDate() == null) {
            return null;
        }

        Date start = offerBook.getStartDate();
        Date end = offerBook.getEndDate();
        Date current = Calendar.getInstance().getTime();

        return moreSavingsDate(current, start, end, localeForConfig);
    }

    public static String todayToString() {
        Date date = new Date();
        return SIMPLE_DATE_FORMAT_ALT.format(date);
    }

    /**
     * On a parse failure the stack trace is printed and the Date created above, the current time,
     * is returned. A bad string therefore looks like now.
     */
    public static Date convertToDate(String string) {
        Date alt = new Date();
        DateFormat alternate = new SimpleDateFormat("yyyy-MM-dd");
        try {
            alt = alternate.parse(string);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return alt;
    }

    /**
     * Both dates are parsed from "yyyy-MM-dd", so each is midnight. The millisecond gap is rounded
     * to whole days, which absorbs a one-hour daylight-saving shift: 30 days is 2,592,000,000 ms,
     * giving 30 and true. Unparseable input leaves diff at 0, and a future date gives a negative
     * diff; both return false.
     */
    public static boolean isPassThirtyDays(String appsOnGoingDate) {
        long diff = 0;
        // get The Current Date and Time
        String today = todayToString();
        Date s_pastDate = null;
        Date s_currentDate = null;
        try {
            s_pastDate = SIMPLE_DATE_FORMAT_ALT.parse(appsOnGoingDate);
            s_currentDate = SIMPLE_DATE_FORMAT_ALT.parse(today);
        } catch (Exception e) {
            diff = 0;
        }
        if ((s_currentDate != null) && (s_pastDate != null)) {
            diff = s_currentDate.getTime() - s_pastDate.getTime();
            diff = Math.round((double) diff / MILLIS_IN_DAY);
        }
        return (diff >= 30);
    }

    /**
     * One day is added before dividing, so the count includes both ends: the same instant gives 1,
     * and exactly one day later gives 2. Integer division drops partial days toward zero.
     */
    public static int dateBetween(Calendar date1, Calendar date2) {
        long dff = date1.getTimeInMillis();
        dff = date2.getTimeInMillis() - dff + MILLIS_IN_DAY;
        return (int) (dff / MILLIS_IN_DAY);
    }

    /**
     * Uses the same inclusive count as dateBetween, with the sign removed afterwards, so order
     * matters: date2 two days after date1 gives 3, but two days before gives |-2+1| = 1.
     */
    public static int daysBetween(Calendar date1, Calendar date2) {
        long dff = date1.getTimeInMillis();
        dff = date2.getTimeInMillis() - dff + MILLIS_IN_DAY;
        return Math.abs((int) (dff / MILLIS_IN_DAY));
    }

    /*
     * Returns the String in the form yyyy-MM-dd
     */
    public static String addDays(int days) {
        // Negative days move backward; Calendar.add carries over into month and year.
        Calendar inCalendar = Calendar.getInstance();
        inCalendar.add(Calendar.DATE, days);
        Date inDate = inCalendar.getTime();
        return SIMPLE_DATE_FORMAT_ALT.format(inDate);
    }

    /*
     * Returns the String in the form yyyy-MM-dd
     */
    public static String convertResponseDateToDatabaseDate(String responseDate) {
        // SimpleDateFormat resolves a two-digit "yy" year to within 80 years before and 20 after
        // the present. On a parse failure the error is logged and null is returned.
        SimpleDateFormat _responseFormat = new SimpleDateFormat("MM/dd/yy");
        SimpleDateFormat _databaseFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date _maxDate = null;
        String _formattedData = null;
        try {
            _maxDate = _responseFormat.parse(responseDate);
            _formattedData = _databaseFormat.format(_maxDate);
        } catch (ParseException ex) {
            Log.d(TAG, "failed to parse date", ex);
        }
        return _formattedData;
    }

    /**
     * Gives an English ordinal suffix only for English-language locales; any other language gets
     * "". The teens 11–13 take "th", otherwise the last digit decides: 1→"st", 12→"th", 22→"nd",
     * 23→"rd".
     */
    private static String getDayOfMonthSuffix(Date startDate, Locale forDeviceLocale) {
        String language = forDeviceLocale.getLanguage();
        if (!language.equals(Locale.ENGLISH.getLanguage())) {
            return "";
        }
        // The day is formatted as two digits and parsed back to an int, so "07" becomes 7.
        int n = Integer.parseInt((String) android.text.format.DateFormat.format("dd", startDate));
        if (n < 1 || n > 31) {
            throw new RuntimeException("Illegal day of month: " + n);
        }
        if (n >= 11 && n <= 13) {
            return "th";
        }
        switch (n % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * Locale.equals matches both language and country, so only Canadian French puts the day first.
     * Every other locale, plain French included, gets "MMM dd". The result is "start - end".
     */
    public static String eventDateRangeCaption(Date startDate, Date endDate, Locale forDeviceLocale) {
        String dateFormat = "MMM dd";

        if (forDeviceLocale.equals(Locale.CANADA_FRENCH)) {
            dateFormat = "dd MMM";
        }
        SimpleDateFormat format = new SimpleDateFormat(dateFormat, forDeviceLocale);
        String startString = format.format(startDate);
        String endString = format.format(endDate);
        return String.format("%s - %s", startString, endString);
    }

    /**
     * Each date is formatted as an eight-digit yyyyMMdd number, so the integer order matches
     * calendar order and ignores the time of day. During the offer the caption shows the end date
     * and before it the start date. After the end date no branch matches, so the calendar keeps
     * the current date.
     */
    private static String moreSavingsDate(Date date, Date offeringStartDate, Date offeringEndDate, Locale localeForConfig) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        final int offeringStartDateIndex = Integer.parseInt(format.format(offeringStartDate));
        final int offeringEndDateIndex = Integer.parseInt(format.format(offeringEndDate));
        final int currentDateIndex = Integer.parseInt(format.format(date));

        final Calendar calendar = Calendar.getInstance();
        if (currentDateIndex >= offeringStartDateIndex && currentDateIndex <= offeringEndDateIndex) {
            calendar.setTime(offeringEndDate);
        } else if (currentDateIndex < offeringStartDateIndex) {
            calendar.setTime(offeringStartDate);
        }
        // dayOfWeek actually holds the day of the month, printed without zero padding after the
        // full month name in the given locale.
        final int dayOfWeek = calendar.get(Calendar.DAY_OF_MONTH);
        final String month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, localeForConfig);
        return String.format("%s %s", month, dayOfWeek);
    }

    @SuppressLint("SimpleDateFormat")
    @Nullable
    public static String getEnrollmentDate(String enrDate) {
        if (StringExt.isNullOrEmpty(enrDate)) {
            return null;
        }
        Date date;
        try {
            date = SIMPLE_DATE_FORMAT_ALT.parse(enrDate);
            SimpleDateFormat format = new SimpleDateFormat("MMMM yyyy");
            return format.format(date);
        } catch (ParseException e) {
            return null;
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Nullable
    public static String getExpirationDate(String expDate) {
        if (StringExt.isNullOrEmpty(expDate)) {
            return null;
        }
        Date date;
        try {
            date = DateUtil.SIMPLE_DATE_FORMAT_ALT.parse(expDate);
            SimpleDateFormat format = new SimpleDateFormat("MMMM dd, yyyy");
            return format.format(date);
        } catch (ParseException e) {
            Log.e(TAG, "Simple Date format error:" + e.getMessage());
            return null;
        }
    }

    /**
     * latestTime is unboxed, so a null argument throws NullPointerException. The comparison is
     * inclusive: 5 minutes means at least 300,000 ms have passed.
     */
    public static boolean isTimedOutSinceLastTime(Long latestTime, int compareTimeMinute) {
        long preTime = latestTime;
        Date currentDate = new Date();
        long ctime = currentDate.getTime();
        return ((ctime - preTime) >= (compareTimeMinute * 60 * 1000));
    }

    /**
     * Works in whole seconds and compares strictly, so an elapsed time exactly equal to the
     * threshold returns false, unlike the inclusive minute check above.
     */
    public static boolean isTimeElapsedOverThreshold(long latestTimeSeconds, int latencyThresholdSeconds) {
        long currentTimeSeconds = System.currentTimeMillis() / 1000L;
        return currentTimeSeconds - latestTimeSeconds > latencyThresholdSeconds;
    }

    @SuppressLint("SimpleDateFormat")
    @Nullable
    public static String getSimpleMonthYearDate(String strDate, Locale forDeviceLocale) {
        if (StringExt.isNullOrEmpty(strDate)) {
            return null;
        }
        Date date;

        try {
            date = SIMPLE_DATE_FORMAT_ALT.parse(strDate);
            if (forDeviceLocale.getCountry().equals("US")) {
                SimpleDateFormat format = new SimpleDateFormat("MMM dd");
                return format.format(date) + getDayOfMonthSuffix(date, forDeviceLocale);
            } else {
                SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
                return format.format(date);
            }
        } catch (ParseException e) {
            return null;
        }
    }

    @Nullable
    public static String getYearMember(String enrDate) {
        if (StringExt.isNullOrEmpty(enrDate)) {
            return null;
        }
        Date date;
        try {
            date = SIMPLE_DATE_FORMAT_ALT.parse(enrDate);
            SimpleDateFormat format = new SimpleDateFormat("yyyy");
            int enrYear = Integer.parseInt(format.format(date));
            Calendar calendar = Calendar.getInstance();
            int currYear = calendar.get(Calendar.YEAR);
            int diffYear = currYear - enrYear;
            return diffYear > 1 ? diffYear + "+" : null;
        } catch (ParseException e) {
            return null;
        }
    }

    @Nullable
    public static String getMemberYear(String enrDate) {
        try {
            Date date = SIMPLE_DATE_FORMAT_ALT.parse(enrDate);
            SimpleDateFormat format = new SimpleDateFormat("yyyy");
            int enrYear = Integer.parseInt(format.format(date));
            return enrYear + "";
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date getDateWithoutTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Both HOUR and HOUR_OF_DAY are zeroed. HOUR_OF_DAY is set last, so the calendar resolves
        // it and the result is midnight.
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * True only for a future opening time. An unparseable string falls back to the time captured
     * during parsing, which is not after the later clock reading, so it returns false.
     */
    public static boolean isValidNotification(String openingDateStr) {
        return convertToCalendar(openingDateStr)
                .getTimeInMillis() - System.currentTimeMillis() > 0;
    }

    public static Calendar convertToCalendar(String openingDateStr) {
        // Expects a two-digit month/day/year, a 12-hour time and an AM/PM marker; the marker is
        // read in the default locale. On failure the calendar keeps the current time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yy hh:mma");
        Calendar openCalendar = Calendar.getInstance();
        try {
            openCalendar.setTime(simpleDateFormat.parse(openingDateStr));
        } catch (Exception e) {
            Log.i(TAG, e.toString());
        }
        return openCalendar;
    }

    /**
     * The opening date parses to midnight at the start of that day, so a date of today is already
     * past and returns false; any parse error also returns false.
     */
    public static boolean isOpenOnFuture(String openingDateStr) {
        Date now = new Date();
        try {
            Date openingDate = SIMPLE_DATE_FORMAT_ALT.parse(openingDateStr);
            return now.before(openingDate);
        } catch (Exception e) {
            return false;
        }
    }
}
