/*
 * Parses, compares and formats dates for offer books, mailer periods, time strings and membership
 * dates, all through static methods. Most methods build their own SimpleDateFormat on each call,
 * but SIMPLE_DATE_FORMAT_ALT ("yyyy-MM-dd") and OFFER_EXPIRES_FORMATTER ("MM/dd/yyyy") are shared
 * statics that several methods reuse. Offer captions choose a pattern from LocaleManager's device
 * locale and, for English, add an ordinal from getDayOfMonthSuffix, then fill string resources
 * through the application singleton. The mailer helpers read start and end strings from an
 * OfferManager, parse them as yyyy-MM-dd and compare them day by day, either directly or through
 * moreSavingsDate. Most parse failures end in null, an empty string, false or Invalid rather than
 * an exception.
 */
package com.eldalix.app.android.utils;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.format.DateFormat;

import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook;
import com.eldalix.app.android.util.StringExt;
import com.raizlabs.android.coreutils.logging.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    // ////////////////////////////////////////////////////////
    // DATE UTILS
    // /////////////////////////////////////////////////////////

    private final static String TAG = "DateUtils";

    public final static long MILLIS_IN_HOUR    = 3600000;            //    60 * 60 * 1000
    /**
     * Both constants treat an hour and a day as fixed spans of epoch milliseconds, which the day
     * counts and hour offsets below divide by or multiply.
     */
    public final static long MILLIS_IN_DAY    = 86400000;            //  = 24 * 60 * 60 * 1000
    private final static long CIEL_COUPONS_REQUEST = 600000; //Ceil coupons request by 10 min

    /**
     * Only getDateFromOfferNextStartString uses this formatter; its locale is read once, when the
     * class loads, so a later change of device locale does not reach it.
     */
    public static SimpleDateFormat OFFER_EXPIRES_FORMATTER;
    static{
        OFFER_EXPIRES_FORMATTER = new SimpleDateFormat("MM/dd/yyyy", LocaleManager.get().getDeviceLocale());
    }

    /**
     * Shared yyyy-MM-dd formatter; it has no explicit locale, so it takes the default locale at
     * class load, and its parsed results are local midnights.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT_ALT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Adds one day before dividing, so both ends count: an end 48 hours after the start gives
     * (2+1) = 3. The cast truncates before abs, so an end two days before the start gives (-2+1) =
     * -1, which becomes 1.
     */
    public static int daysBetween(Calendar startDate, Calendar endDate) {
        long end = endDate.getTimeInMillis();
        long start = startDate.getTimeInMillis();
        return Math.abs((int) ((end - start + MILLIS_IN_DAY) / ((double) MILLIS_IN_DAY)));
    }

    /**
     * Moves today forward by the given calendar days, or back if negative, keeping the time of
     * day, and returns only the yyyy-MM-dd part.
     */
    public static String addDays(int days)
    {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, days);
        Date d = cal.getTime();
        return SIMPLE_DATE_FORMAT_ALT.format(d);
    }

    /**
     * The parsed value is that date's midnight, so today's own date is never after now and gives
     * false; any exception from parsing also gives false.
     */
    public static boolean isOpenOnFuture(String date)
    {
        Date c = new Date();
        try {
            if (c.before(SIMPLE_DATE_FORMAT_ALT.parse(date))){
                return true;
            } else {
                return false;
            }
        } catch (Exception e){
            return false;
        }
    }

    /**
     * Converts a string to a calendar with format "MM/dd/yy hh:mma"
     *
     * @param dateTime string to be converted
     * @return Calendar
     */
    public static Calendar convertToCalendar(String dateTime) {

        // The hh and a fields read 12-hour time, so a string ending "02:30PM" becomes 14:30. If
        // the parse fails, the error is only logged and the calendar keeps the current time.
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yy hh:mma");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(df.parse(dateTime));
        } catch (Exception ex) {
            Logger.i(TAG, ex.toString());
        }
        return cal;
    }

    /*
     * Checks if the date is still in the future
     */
    public static boolean isValidNotification(String dateTime) {

        // When the string does not parse, the calendar holds the moment it was created, which is
        // no later than the current time read next; diff is then at most zero and the result is
        // false.
        Calendar cal = convertToCalendar(dateTime);
        long date1mill = cal.getTimeInMillis();
        long current = System.currentTimeMillis();

        long diff = date1mill - current;

        return diff > 0;
    }

    /**
     * Uses the same count as daysBetween, including both ends, but keeps the sign: an end one day
     * before the start gives 0, and two days before gives -1.
     */
    static public int dateBetween(Calendar startDate, Calendar endDate) {

        long end = endDate.getTimeInMillis();
        long start = startDate.getTimeInMillis();
        return (int) ((end - start + MILLIS_IN_DAY) / (double) MILLIS_IN_DAY);
    }

    /**
     * Convert a calendar into a calendar that falls on the previous matching day of week.
     *
     * @param date           the date to be converted
     * @param dayOfWeekConst a calendar constant for the day of week that should be used
     */
    public static Calendar convertCalendarToPriorDayOfWeek(Calendar date, int dayOfWeekConst) {

        // Works on a clone, so the caller's calendar is left unchanged.
        Calendar out = (Calendar) date.clone();

        // Because the loop steps back before it tests, a date that is already on the wanted
        // weekday returns that weekday seven days earlier.
        do {
            out.setTimeInMillis(out.getTimeInMillis() - MILLIS_IN_DAY);
        } while (out.get(Calendar.DAY_OF_WEEK) != dayOfWeekConst);

        return out;
    }

    public static String calendarDayOfWeekName(Context context, Calendar cal) {

        // Takes the weekday name from the context's resource configuration locale rather than
        // LocaleManager, so the two can differ.
        SimpleDateFormat format = new SimpleDateFormat("EEEE", context.getResources().getConfiguration().locale);

        return format.format(cal.getTime());
    }

    /**
     * @param hours could be a fraction
     */
    public static Calendar offsetCalendarHours(Calendar start, float hours)
    {
        Calendar out = (Calendar) start.clone();

        // The fraction is applied in double milliseconds and then truncated: 1.5 hours adds
        // 5,400,000 ms, and a negative value moves the time back.
        out.setTimeInMillis((long) (start.getTimeInMillis() + hours * (double) MILLIS_IN_HOUR));

        return out;
    }

    /**
     * Setting the 12-hour HOUR field and AM_PM to AM together gives hour 0 of the day, with
     * minutes and seconds cleared; the millisecond field stays as it was in the date.
     */
    public static Calendar createBookCalendar(Date date) {
        Calendar cal = Calendar.getInstance();

        cal.setTime(date);
        cal.set(Calendar.HOUR, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.AM_PM, Calendar.AM);

        return cal;
    }

    /**
     * Rewrites MM/dd/yy as yyyy-MM-dd. SimpleDateFormat places a two-digit year within 80 years
     * before and 20 years after now; a ParseException is logged and null is returned.
     */
    public static String convertResponseDateToDatabaseDate(String rawDate) {
        SimpleDateFormat responseSdf = new SimpleDateFormat("MM/dd/yy");
        SimpleDateFormat databaseFormat = new SimpleDateFormat("yyyy-MM-dd");
        String finalDate = null;
        try {
            finalDate = databaseFormat.format(responseSdf.parse(rawDate));
        } catch (ParseException ex) {
            Logger.d(TAG,"failed to parse date", ex);
        }

        return finalDate;
    }

    public static String todayToString() {
        Date c = new Date();  
        return SIMPLE_DATE_FORMAT_ALT.format(c);  
    }
	//to check if the date is before 30 days ago
    public static boolean isPassThirtyDays(String today)
    {
        Date date1 = null;
        Date date2 = null;
        long interval = 0;

        String today_date = todayToString(); 

        // If either parse fails, its Date stays null and the null check below makes the result
        // false.
        try {
            date1 = SIMPLE_DATE_FORMAT_ALT.parse(today_date);
            date2 = SIMPLE_DATE_FORMAT_ALT.parse(today);
        } catch (Exception e) {
        }

        if (date1 != null && date2 != null) {
            interval = Math.round((date1.getTime() - date2.getTime()) / (double) MILLIS_IN_DAY);
            if (interval >= 30){
                return true;
            }
        }
        return false;
    }


    /**
     * Formats both ends with one pattern and joins them with " - ".
     */
    public static String eventDateRangeCaption(Date startDate, Date endDate)
    {
        Locale deviceLocale = LocaleManager.get().getDeviceLocale();

        // Locale.equals needs language fr and country CA exactly, so only fr_CA puts the day
        // first; plain French and every other locale use "MMM dd".
        String pattern = deviceLocale.equals(Locale.CANADA_FRENCH) ? "dd MMM" : "MMM dd";

        SimpleDateFormat formatter = new SimpleDateFormat(pattern, deviceLocale);

        return formatter.format(startDate) + " - " + formatter.format(endDate);
    }

    /**
     * Returns the offers expire caption, with the date formatted such as September 18th
     * for English, or 18 sept for Canadian French
     *
     * @param expirationDate the date offers end
     * @return the offers expire caption
     */
    public static String offersExpireDateString(@NonNull Date expirationDate) {

        Locale deviceLocale = LocaleManager.get().getDeviceLocale();

        // fr_CA gets "dd MMM"; any other locale gets "MMMM d". getDayOfMonthSuffix adds "th", "st"
        // and so on only for English, so day 18 becomes "18th", and a non-English locale other
        // than fr_CA shows the bare day.
        String pattern = deviceLocale.equals(Locale.CANADA_FRENCH) ? "dd MMM" : "MMMM d";

        SimpleDateFormat formatter = new SimpleDateFormat(pattern, deviceLocale);

        return CostcoApplication.getInstance().getString(R.string.Savings_OffersExpire,
                                                         formatter.format(expirationDate) + getDayOfMonthSuffix(expirationDate));
    }

    /**
     * Returns the offers start caption, with the date formatted such as September 18th
     * for English, or 18 sept for Canadian French
     *
     * @param startDate the date offers start
     * @return the offers start caption
     */
    public static String offersStartDateString(Date startDate) {

        Locale deviceLocale = LocaleManager.get().getDeviceLocale();

        // Uses the same pattern and suffix rules as offersExpireDateString but fills the
        // Savings_OffersStart resource.
        String pattern = deviceLocale.equals(Locale.CANADA_FRENCH) ? "dd MMM" : "MMMM d";

        SimpleDateFormat formatter = new SimpleDateFormat(pattern, deviceLocale);

        return CostcoApplication.getInstance().getString(R.string.Savings_OffersStart,
                                                         formatter.format(startDate) + getDayOfMonthSuffix(startDate));
    }

    /**
     * @param date a string date in format MM/dd/yyyy
     * @return date
     */
    public static Date getDateFromOfferNextStartString(String date){
        // DateFormat.parse(String) fails only when nothing at the start of the text matches, so
        // trailing text after a valid date is ignored; parsing is lenient by default, so a month
        // of 13 rolls into the next year.
        try {
            return OFFER_EXPIRES_FORMATTER.parse(date);

        } catch (ParseException ex) {
            return null;
        }

    }

    /**
     * @param nextStartDateString a string date in format MM/dd/yyyy
     * @return String
     */
    @Nullable
    public static String nextStartDateText(String nextStartDateString){

        // Gives the same caption as offersStartDateString, but starts from an MM/dd/yyyy string;
        // text that does not parse returns null before any formatting.
        Date date = getDateFromOfferNextStartString(nextStartDateString);

        if(date == null)
            return null;

        Locale deviceLocale = LocaleManager.get().getDeviceLocale();

        String pattern = deviceLocale.equals(Locale.CANADA_FRENCH) ? "dd MMM" : "MMMM d";

        SimpleDateFormat formatter = new SimpleDateFormat(pattern, deviceLocale);

        return CostcoApplication.getInstance().getString(R.string.Savings_OffersStart,
                                                         formatter.format(date) + getDayOfMonthSuffix(date));
    }

    /**
     * Every failure path returns an empty string: a missing start or end, a ParseException, or a
     * day after the end date, for which moreSavingsDate itself returns "".
     */
    @Nullable
    public static String getMoreSavingDate(OfferManager offerManager) {

        String moreSavingsStartDateStr = offerManager.getMailerStartDate();
        String moreSavingsEndDateStr = offerManager.getMailerEndDate();

        if(moreSavingsStartDateStr == null || moreSavingsEndDateStr == null){
            return "";
        }

        Calendar calendar = Calendar.getInstance();
        Date today = calendar.getTime();

        String moreSavingsDate;

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date startDate = formatter.parse(moreSavingsStartDateStr);
            Date endDate = formatter.parse(moreSavingsEndDateStr);

            moreSavingsDate = moreSavingsDate(today, startDate, endDate);

            if (!StringExt.isNullOrEmpty(moreSavingsDate)) {
                return moreSavingsDate;
            }

        } catch (ParseException ex) {
            return "";
        }

        return "";
    }

    public static String savingDateDescription(OfferBook parentOfferBook){

        // When both dates are present, the caption depends on the current moment: end date inside
        // the range, start date before it, and "" after it.
        Date start = parentOfferBook.getStartDate();
        Date end = parentOfferBook.getEndDate();

        if(start == null || end == null){
            return "";
        }

        Calendar calendar = Calendar.getInstance();
        Date today = calendar.getTime();

        return moreSavingsDate(today, start, end);

    }

    /**
     * The same description for the older offers generation's book (shoppinglist.model.OfferBook), which the older savings
     * cover card (savings/SavingsCoverCardFragment) shows.
     */
    public static String savingDateDescription(com.eldalix.app.android.shoppinglist.model.OfferBook parentOfferBook) {
        Date start = parentOfferBook.getStartDate();
        Date end = parentOfferBook.getEndDate();

        if (start == null || end == null) {
            return "";
        }

        return moreSavingsDate(Calendar.getInstance().getTime(), start, end);
    }

    /**
     * Int codes returned by isMoreSavingsActive: Active inside the mailer range, Preview outside
     * it, Invalid when a date is missing or fails to parse.
     */
    public static class MoreSavingsState{
        public static final int Active = 100;
        public static final int Preview = 200;
        public static final int Invalid = 300;
    }

    public static boolean savingsIsExpired(OfferManager offerManager) {

        // A missing end date counts as not expired.
        String moreSavingsEndDateStr = offerManager.getMailerEndDate();

        if (moreSavingsEndDateStr == null) {
            return false;
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        try {

            // Formatting today as yyyy-MM-dd and parsing it back drops the time of day. Today is
            // therefore after the end only from the day after the end date, and the whole end day
            // still counts as not expired.
            Date today = formatter.parse(formatter.format(new Date()));
            Date endDate = formatter.parse(moreSavingsEndDateStr);

            return DateUtils.getDateWithoutTime(today).getTime() > endDate.getTime();

        } catch (ParseException ex) {
            return false;
        }
    }

    public static int isMoreSavingsActive(OfferManager offerManager){

        String moreSavingsStartDateStr = offerManager.getMailerStartDate();
        String moreSavingsEndDateStr = offerManager.getMailerEndDate();

        if(moreSavingsStartDateStr == null || moreSavingsEndDateStr == null)
            return MoreSavingsState.Invalid;

        // getDateWithoutTime returns local midnight, the same kind of value that the yyyy-MM-dd
        // parser returns below, so the comparison works at day precision.
        long todayMils = getDateWithoutTime(new Date()).getTime();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        try{
            Date startDate = formatter.parse(moreSavingsStartDateStr);
            Date endDate = formatter.parse(moreSavingsEndDateStr);

            long startMils = startDate.getTime();
            long endMils = endDate.getTime();

            // Today's midnight is compared with the midnights that begin the start and end dates,
            // so the whole end day is Active; days after the end or before the start give Preview.
            return (todayMils >= startMils && todayMils <= endMils) ? MoreSavingsState.Active : MoreSavingsState.Preview;

        }catch (ParseException ex){
            // A malformed date string is treated the same as a missing one.
            return MoreSavingsState.Invalid;
        }


    }

    /**
     * Clears HOUR_OF_DAY, and also HOUR with AM_PM, so both ways Calendar can resolve the hour
     * give midnight. Clearing milliseconds as well makes the result equal what a yyyy-MM-dd parse
     * of the same day returns.
     */
    public static Date getDateWithoutTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.AM_PM, Calendar.AM);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }


    /**
     * Turns each date into a yyyyMMdd integer. Year, month and day have fixed widths, so a later
     * day is always a larger number and plain integer comparison orders whole days, whatever the
     * time of day.
     */
    private static String moreSavingsDate(Date today, Date startDate, Date endDate){

        String msg = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        int startInt =  Integer.parseInt(formatter.format(startDate));
        int endInt = Integer.parseInt(formatter.format(endDate));
        int todayInt = Integer.parseInt(formatter.format(today));

        Calendar calendar = Calendar.getInstance();
        // Inside the range, including both end days, the caption shows the end date's full month
        // name in LocaleManager's config locale and its plain day number, with no ordinal. Before
        // the start it shows the start date the same way; after the end msg stays "".
        if (todayInt >= startInt && todayInt <= endInt) {
            calendar.setTime(endDate);
            msg = CostcoApplication.getInstance().getString(R.string.Savings_OffersExpire,
                    calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, LocaleManager.get().getLocaleForConfig())
                            + " " + calendar.get(Calendar.DAY_OF_MONTH));

        } else if (todayInt < startInt) {
            calendar.setTime(startDate);
            msg = CostcoApplication.getInstance().getString(R.string.Savings_OffersStart,
                    calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, LocaleManager.get().getLocaleForConfig())
                            + " " + calendar.get(Calendar.DAY_OF_MONTH));
        }
        return msg;
    }

    @Nullable
    public static String getSimpleMonthYearDate(String sqlDate) {
        if(StringExt.isNullOrEmpty(sqlDate)) return null;

        Locale deviceLocale = LocaleManager.get().getDeviceLocale();

        SimpleDateFormat dateFormat;
        String formattedDate;

        try {
            Date date = SIMPLE_DATE_FORMAT_ALT.parse(sqlDate);
            // The branch depends only on the country. A US locale gets "MMM dd" plus the suffix,
            // so day 2 prints "02nd"; the suffix appears only if the language is also English.
            // Other countries get MM/dd/yyyy.
            if(deviceLocale.getCountry().equals("US")) {
                // These formatters use the default locale, not deviceLocale, for month names.
                dateFormat = new SimpleDateFormat("MMM dd");
                formattedDate = dateFormat.format(date) + getDayOfMonthSuffix(date);
            } else {
                dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                formattedDate = dateFormat.format(date);
            }
        } catch (ParseException e) {
            return null;
        }

        return formattedDate;
    }

    @Nullable
    public static String getSimpleMonthDayYear(String sqlDate) {
        // Rewrites yyyy-MM-dd as MM/dd/yyyy. Null or empty input returns null at once; a parse
        // failure is logged and also returns null.
        if(StringExt.isNullOrEmpty(sqlDate)) return null;

        SimpleDateFormat dateFormat;
        String formattedDate;

        try {
            Date date = SIMPLE_DATE_FORMAT_ALT.parse(sqlDate);
            dateFormat = new SimpleDateFormat("MM/dd/yyyy");
            formattedDate = dateFormat.format(date);

        } catch (ParseException e) {
            Logger.e(TAG, "Simple Date Format error:" + e.getMessage());
            return null;
        }

        return formattedDate;
    }

    /**
     * Get the day of month suffix for EN languages
     * NA for other languages
     */
    private static String getDayOfMonthSuffix(Date date) {

        //Check EN only
        if(!LocaleManager.get().getDeviceLocale().getLanguage().equals(Locale.ENGLISH.getLanguage()))
            return "";

        // Reads the two-digit day through Android's DateFormat and parses it as a number. The 11
        // to 13 test comes before the last-digit switch, so 11, 12 and 13 take "th", while 21, 22
        // and 23 give "st", "nd" and "rd".
        int n = Integer.parseInt((String) DateFormat.format("dd", date));

        if (n >= 1 && n <= 31) {
            if (n >= 11 && n <= 13) {
                return "th";
            } else {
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
        }

        throw new RuntimeException("Illegal day of month: " + n);
    }

/** DATE CONVERTING */

    // ////////////////////////////////////////////////////////
    // MEMBERSHIP ENROLLMENT DATE
    // /////////////////////////////////////////////////////////

    /**
     * Format: April 2013
     */
    @Nullable
    public static String getEnrollmentDate(String sqlDate) {
        // Only the month and year of the input are kept; the month name follows the default
        // locale, and input that is null, empty or fails to parse returns null.
        if(StringExt.isNullOrEmpty(sqlDate)) return null;

        Date date;
        String formattedDate;

        try {
            date = SIMPLE_DATE_FORMAT_ALT.parse(sqlDate);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy");

            formattedDate = dateFormat.format(date);

        } catch (ParseException e) {
            return null;
        }

        return formattedDate;

    }

    /**
     * Format: January 10, 2016
     */
    @Nullable
    public static String getExpirationDate(String sqlDate) {
        if(StringExt.isNullOrEmpty(sqlDate)) return null;

        Date date;
        String formattedDate;

        try {
            date = SIMPLE_DATE_FORMAT_ALT.parse(sqlDate);
            // dd keeps the leading zero, so the 5th prints as "05" in this format.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");

            formattedDate = dateFormat.format(date);


        } catch (ParseException e) {
            Logger.e(TAG, "Simple Date ormat error:" + e.getMessage());
            return null;
        }

        return formattedDate;
    }

}
