/*
 * Converts between the date string formats the app receives and stores (yyyy-MM-dd, MM/dd/yy,
 * MM/dd/yyyy) and builds localized captions for offer start, offer expiry and savings periods.
 * Most methods create their SimpleDateFormat per call, while SIMPLE_DATE_FORMAT_ALT and
 * OFFER_EXPIRES_FORMATTER are static instances shared by every caller. The mailer-date checks read
 * start and end strings from an OfferManager, parse them to local midnights and compare them with
 * today's midnight. The caption builders share moreSavingsDate and getDayOfMonthSuffix, and their
 * output depends on the device and config locales reported by LocaleManager and on string
 * resources read from the application instance.
 */
package com.eldalix.app.android.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook;
import com.eldalix.app.android.util.locale.LocaleManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final String TAG = DateUtils.class.getSimpleName();
    /**
     * 86,400,000 ms; the product is computed in int, where it fits, before being widened to long.
     */
    public static final long MILLIS_IN_DAY = 1000 * 60 * 60 * 24; // 24 hours
    public static final long MILLIS_IN_HOUR = 1000 * 60 * 60; // 60 minutes

    /**
     * Read by getDateFromOfferNextStartString; the device locale is captured once at class
     * initialization, so a later locale change does not reach this formatter.
     */
    public static SimpleDateFormat OFFER_EXPIRES_FORMATTER = new SimpleDateFormat("MM/dd/yyyy", LocaleManager.get().getDeviceLocale());
    /**
     * Default-locale yyyy-MM-dd pattern used for stored and server dates; a parsed value lands on
     * local midnight of that day.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT_ALT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Result codes returned by isMoreSavingsActive.
     */
    public static class MoreSavingsState {
        public static final int Active = 100;
        public static final int Preview = 200;
        public static final int Invalid = 300;
    }

    /**
     * Counts calendar days inclusively: one day is added before dividing, the quotient is
     * truncated toward zero, and the sign is dropped. Two instants at the same clock time two days
     * apart give 2 + 1 = 3; with cal2 two days before cal1 it is -2 + 1 = -1, reported as 1.
     */
    public static int daysBetween(Calendar cal1, Calendar cal2) {
        Date date1 = cal1.getTime();
        long m1 = date1.getTime();

        Date date2 = cal2.getTime();
        long m2 = date2.getTime();

        long difference = (m2 - m1) + MILLIS_IN_DAY;

        return Math.abs((int) (difference / ((1000 * 60 * 60 * 24.0))));
    }

    /**
     * Calendar.add rolls month and year over as needed, and a negative days goes back; the result
     * is a yyyy-MM-dd string.
     */
    public static String addDays(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, days);
        Date date = cal.getTime();
        return SIMPLE_DATE_FORMAT_ALT.format(date);
    }

    /**
     * True only while now is before the midnight that starts the given yyyy-MM-dd day; on that day
     * itself, and on any parse failure, it is false.
     */
    public static boolean isOpenOnFuture(String date) {
        Date currentDate = new Date();
        try {
            Date savingsTimeDate = SIMPLE_DATE_FORMAT_ALT.parse(date);
            return currentDate.before(savingsTimeDate);
        } catch (Exception e) {
            return false;
        }
    }

    private static final long CIEL_COUPONS_REQUEST = 10 * 60 * 1000;

    /**
     * Parses MM/dd/yy hh:mma, a two-digit year with a 12-hour time and AM/PM marker; on failure
     * the error is logged and the returned calendar still holds the time of this call.
     */
    public static Calendar convertToCalendar(String value) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy hh:mma");
        Calendar calNotif = Calendar.getInstance();
        try {
            calNotif.setTime(formatter.parse(value));
        } catch (Exception e) {
            Log.i(TAG, e.toString());
        }
        return calNotif;
    }

    /**
     * An unparseable value yields the time taken inside convertToCalendar, which is never after
     * the later System.currentTimeMillis(), so such a value is never valid.
     */
    public static boolean isValidNotification(String value) {
        return convertToCalendar(value).getTimeInMillis() - System.currentTimeMillis() > 0;
    }

    /**
     * Same inclusive count as daysBetween but keeps the sign: cal2 two days before cal1 gives -1,
     * two days after gives 3.
     */
    public static int dateBetween(Calendar cal1, Calendar cal2) {
        Date date1 = cal1.getTime();
        long m1 = date1.getTime();

        Date date2 = cal2.getTime();
        long m2 = date2.getTime();

        long difference = (m2 - m1) + MILLIS_IN_DAY;

        return (int) (difference / ((1000 * 60 * 60 * 24.0)));
    }

    /**
     * The do-while steps back at least one day before testing, so a calendar already on dayOfWeek
     * yields the same weekday one week earlier; the input is cloned and left unchanged.
     */
    public static Calendar convertCalendarToPriorDayOfWeek(Calendar calendar, int dayOfWeek) {
        Calendar result = (Calendar)calendar.clone();
        do
        {
            result.setTimeInMillis(result.getTimeInMillis() - MILLIS_IN_DAY);
        }
        while (result.get(Calendar.DAY_OF_WEEK) != dayOfWeek);
        return result;
    }

    /**
     * Full weekday name in the first locale of the current resource configuration.
     */
    public static String calendarDayOfWeekName(Context context, Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("EEEE", context.getResources().getConfiguration().getLocales().get(0));
        return format.format(calendar.getTime());
    }

    /**
     * Fractional hours are accepted: 1.5 adds 5,400,000 ms, a negative value moves back, and the
     * long cast truncates toward zero.
     */
    public static Calendar offsetCalendarHours(Calendar calendar, float hours) {
        Calendar result = (Calendar)calendar.clone();
        result.setTimeInMillis((long)(calendar.getTimeInMillis() + hours * (double) MILLIS_IN_HOUR));
        return result;
    }

    /**
     * Clearing HOUR and AM_PM gives midnight of the date's day; unlike getDateWithoutTime, the
     * milliseconds are left as they were.
     */
    public static Calendar createBookCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.AM_PM, 0);
        return cal;
    }

    /**
     * Converts MM/dd/yy to yyyy-MM-dd and returns null when parsing fails; SimpleDateFormat places
     * the two-digit year in its window around the present.
     */
    public static String convertResponseDateToDatabaseDate(String responseDate) {

        SimpleDateFormat responseDateFormat = new SimpleDateFormat("MM/dd/yy");
        SimpleDateFormat databaseDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String convertedDate = null;

        try {
            Date date = responseDateFormat.parse(responseDate);
            convertedDate = databaseDateFormat.format(date);
        }
        catch (ParseException e) {
            Log.d(TAG, "failed to parse date", e);
        }
        return convertedDate;
    }

    /**
     * Date part of now in the default time zone, as yyyy-MM-dd.
     */
    public static String todayToString() {
        Date today = new Date();
        return SIMPLE_DATE_FORMAT_ALT.format(today);
    }

    /**
     * Both dates parse to midnight, so whole days are counted. The difference is rounded to the
     * nearest day, so a daylight-saving hour does not change the count. A future or unparseable
     * date gives zero or less, so the result is false.
     */
    public static boolean isPassThirtyDays(String expireDate) {
        // Formatting today and parsing it back drops the time of day. An expiry 30 days back gives
        // a difference of 30 and true; 29 days back gives false.
        String today = todayToString();
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = SIMPLE_DATE_FORMAT_ALT.parse(today);
            d2 = SIMPLE_DATE_FORMAT_ALT.parse(expireDate);
        } catch (Exception ex) {

        }

        long expiredInDays = 0;
        if (d1 != null && d2 != null) {
            long diff = d1.getTime() - d2.getTime();
            expiredInDays = Math.round((double) diff / MILLIS_IN_DAY);
        }

        return expiredInDays >= 30;
    }

    /**
     * Canadian French puts the day first; other locales put the abbreviated month before a
     * two-digit day. Both ends use the same pattern and are joined with a dash.
     */
    public static String eventDateRangeCaption(Date startDate, Date endDate) {
        Locale deviceLocale = LocaleManager.get().getDeviceLocale();
        String format;

        if (deviceLocale.equals(Locale.CANADA_FRENCH))
            format = "dd MMM";
        else
            format = "MMM dd";

        SimpleDateFormat formatter = new SimpleDateFormat(format, deviceLocale);
        return (formatter.format(startDate) + " - " + formatter.format(endDate));
    }

    /**
     * The English ordinal suffix is added only when the device language is English, so Canadian
     * French gets the bare day; the result fills the Savings_OffersExpire resource.
     */
    public static String offersExpireDateString(@NonNull Date date) { // October 5th
        Locale deviceLocale = LocaleManager.get().getDeviceLocale();
        String format;

        if (deviceLocale.equals(Locale.CANADA_FRENCH))
            format = "dd MMM";
        else
            format = "MMMM d";

        SimpleDateFormat formatter = new SimpleDateFormat(format, deviceLocale);
        return CostcoApplication.getInstance().getString(R.string.Savings_OffersExpire, formatter.format(date) + getDayOfMonthSuffix(date));
    }

    /**
     * Same formatting as offersExpireDateString, but fills the Savings_OffersStart resource.
     */
    public static String offersStartDateString(Date date) {
        Locale deviceLocale = LocaleManager.get().getDeviceLocale();
        String format;

        if (deviceLocale.equals(Locale.CANADA_FRENCH))
            format = "dd MMM";
        else
            format = "MMMM d";

        SimpleDateFormat formatter = new SimpleDateFormat(format, deviceLocale);
        return CostcoApplication.getInstance().getString(R.string.Savings_OffersStart, formatter.format(date) + getDayOfMonthSuffix(date));
    }

    /**
     * Parses MM/dd/yyyy with the shared formatter, which is lenient by default, so out-of-range
     * fields roll over instead of failing; returns null on a parse exception.
     */
    public static Date getDateFromOfferNextStartString(String date) {
        try {
            Date expireDate = OFFER_EXPIRES_FORMATTER.parse(date);
            return expireDate;
        } catch (ParseException e) {

        }

        return null;
    }

    @Nullable
    public static String nextStartDateText(String nextStartDate) {
        Date date = getDateFromOfferNextStartString(nextStartDate);

        if (date == null)
            return null;

        Locale deviceLocale = LocaleManager.get().getDeviceLocale();
        String format;

        if (deviceLocale.equals(Locale.CANADA_FRENCH))
            format = "dd MMM";
        else
            format = "MMMM d";

        SimpleDateFormat formatter = new SimpleDateFormat(format, deviceLocale);

        return CostcoApplication.getInstance().getString(R.string.Savings_OffersStart,
            formatter.format(date) + getDayOfMonthSuffix(date));
    }

    @Nullable
    public static String getMoreSavingDate(OfferManager offerManager) {
        String startDate = offerManager.getMailerStartDate();
        String endDate = offerManager.getMailerEndDate();

        if (startDate == null || endDate == null) {
            return "";
        }

        Date today = Calendar.getInstance().getTime();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        Date savingsStartDate = null;
        Date savingsEndDate = null;
        String savingDate;

        try {
            savingsStartDate = formatter.parse(startDate);
            savingsEndDate = formatter.parse(endDate);
            savingDate = moreSavingsDate(today, savingsStartDate, savingsEndDate);

            if (!StringExt.isNullOrEmpty(savingDate))
                return savingDate;
        } catch (ParseException e) {

        }

        return "";
    }

    /**
     * Uses the Date values directly with the same caption rules as getMoreSavingDate; empty when
     * either date is null or today is after the end.
     */
    public static String savingDateDescription(OfferBook offerBook) {
        if (offerBook.getStartDate() == null || offerBook.getEndDate() == null)
            return "";

        Date startDate = offerBook.getStartDate();
        Date endDate = offerBook.getEndDate();
        Date today = Calendar.getInstance().getTime();

        return moreSavingsDate(today, startDate, endDate);
    }

    /**
     * True only once today is strictly after the end day: on the end day both sides are the same
     * midnight and the comparison fails. A missing or unparseable end date counts as not expired.
     */
    public static boolean savingsIsExpired(OfferManager offerManager) {
        String endDate = offerManager.getMailerEndDate();
        if (endDate == null)
            return false;

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String cellTime = formatter.format(new Date());

        Date cellTimeDate;
        Date endTimeDate;

        try {
            cellTimeDate = formatter.parse(cellTime);
            endTimeDate = formatter.parse(endDate);
        } catch (ParseException e) {
            return false;
        }

        cellTimeDate = getDateWithoutTime(cellTimeDate);

        return cellTimeDate.getTime() > endTimeDate.getTime();
    }

    /**
     * Today's midnight is compared with the midnights that begin the start and end dates, so the
     * whole end day is Active. Both before the start and after the end yield Preview.
     */
    public static int isMoreSavingsActive(OfferManager offerManager) {
        String startMailerDate = offerManager.getMailerStartDate();
        String endMailerDate = offerManager.getMailerEndDate();

        if (startMailerDate == null || endMailerDate == null) {
            return MoreSavingsState.Invalid;
        }

        // Today's midnight equals the start midnight on the first day, so that day passes the >=
        // test.
        long millis = getDateWithoutTime(new Date()).getTime();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate;
        Date endDate;

        try {
            startDate = formatter.parse(startMailerDate);
            endDate = formatter.parse(endMailerDate);
        } catch (ParseException e) {
            return MoreSavingsState.Invalid;
        }

        long start = startDate.getTime();
        long end = endDate.getTime();

        if (millis >= start && millis <= end) {
            return MoreSavingsState.Active;
        }

        return MoreSavingsState.Preview;
    }

    /**
     * Both HOUR_OF_DAY and the HOUR/AM_PM pair are cleared, so the result is midnight whichever of
     * those fields Calendar uses to resolve the time.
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
     * Formatting as yyyyMMdd turns each date into year*10000 + month*100 + day, so integer order
     * matches day order and the time of day is ignored. Inside the range the end date's month name
     * and day fill the expire text; before the start the start date fills the start text; after
     * the end the text stays empty. Month names use getLocaleForConfig, not the device locale, and
     * no ordinal suffix is added.
     */
    private static String moreSavingsDate(Date today, Date startDate, Date endDate) {
        String text = "";

        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");

        int start = Integer.parseInt(f.format(startDate));
        int end = Integer.parseInt(f.format(endDate));
        int todayInt = Integer.parseInt(f.format(today));

        Calendar calendarDate = Calendar.getInstance();

        if (todayInt >= start && todayInt <= end) {
            calendarDate.setTime(endDate);
            text = CostcoApplication.getInstance().getString(R.string.Savings_OffersExpire, calendarDate.getDisplayName(Calendar.MONTH, Calendar.LONG, LocaleManager.get().getLocaleForConfig())
                + " " + calendarDate.get(Calendar.DAY_OF_MONTH));
        } else if (todayInt < start) {
            calendarDate.setTime(startDate);
            text = CostcoApplication.getInstance().getString(R.string.Savings_OffersStart, calendarDate.getDisplayName(Calendar.MONTH, Calendar.LONG, LocaleManager.get().getLocaleForConfig())
                + " " + calendarDate.get(Calendar.DAY_OF_MONTH));
        }

        return text;
    }

    @Nullable
    public static String getSimpleMonthYearDate(String dateString) {
        // Null or empty input returns null, as does a parse failure.
        if (StringExt.isNullOrEmpty(dateString)) return null;

        Locale deviceLocale = LocaleManager.get().getDeviceLocale();
        SimpleDateFormat formatter;
        String formattedDate;
        try {
            Date date = SIMPLE_DATE_FORMAT_ALT.parse(dateString);

            // US devices get an abbreviated month, a two-digit day and the English suffix, so day
            // 22 ends in 22nd; other countries get MM/dd/yyyy. Both formatters use the default
            // locale.
            if(deviceLocale.getCountry().equals("US")){
                formatter = new SimpleDateFormat("MMM dd");
                formattedDate =  formatter.format(date);
                return formattedDate + getDayOfMonthSuffix(date);
            } else {
                formatter = new SimpleDateFormat("MM/dd/yyyy");
                formattedDate = formatter.format(date);
                return formattedDate;
            }
        } catch (ParseException e) {
           return null;
        }
    }

    @Nullable
    public static String getSimpleMonthDayYear(String dateString) {
        if (StringExt.isNullOrEmpty(dateString)) return null;

        SimpleDateFormat formatter;
        String formattedDate;
        try {
            Date date = SIMPLE_DATE_FORMAT_ALT.parse(dateString);
            formatter = new SimpleDateFormat("MM/dd/yyyy");
            formattedDate = formatter.format(date);
            return formattedDate;
        } catch (ParseException e) {
            Log.e(TAG, "Simple Date Format error:" + e.getMessage());
            return null;
        }
    }

    /**
     * Non-English device languages get no suffix. The day comes back as two digits, so 05 parses
     * to 5. Days 11 to 13 take th before the last-digit rule, which gives 21st, 22nd, 23rd and th
     * for the rest; a value outside 1 to 31 throws.
     */
    private static String getDayOfMonthSuffix(Date date) {
        if(!LocaleManager.get().getDeviceLocale().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            return "";
        }
        String _format = "dd";
        CharSequence days = DateFormat.format(_format, date);
        int n = Integer.parseInt((String) days);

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

    @Nullable
    public static String getEnrollmentDate(String dateString) {
        if (StringExt.isNullOrEmpty(dateString)) return null;

        SimpleDateFormat formatter;
        String formattedDate;
        try {
            Date date = SIMPLE_DATE_FORMAT_ALT.parse(dateString);
            formatter = new SimpleDateFormat("MMMM yyyy");
            formattedDate = formatter.format(date);

            return formattedDate;
        } catch (ParseException e) {

        }
        return null;
    }

    @Nullable
    public static String getExpirationDate(String dateString) {
        if (StringExt.isNullOrEmpty(dateString)) return null;

        SimpleDateFormat formatter;
        String formattedDate;
        try {
            Date date = SIMPLE_DATE_FORMAT_ALT.parse(dateString);
            formatter = new SimpleDateFormat("MMMM dd, yyyy");
            formattedDate = formatter.format(date);

            return formattedDate;
        } catch (ParseException e) {
            Log.e(TAG, "Simple Date ormat error:" + e.getMessage());
        }
        return null;
    }
}
