package com.eldalix.app.android.warehouses.hours;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.time.TimeRange;
import com.eldalix.app.android.util.time.TimeUtils;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.WarehouseService;
import com.raizlabs.android.coreutils.logging.Logger;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 *  Define which type of current hours to evaluate
 */
public enum CurrentHours {
    /**
     * Each constant supplies the status and hours string resources for one kind of hours. The
     * fields further down are overwritten by every getCurrentHoursResult call.
     */
    WAREHOUSE(
            R.string.Closed,
            R.string.OpensAt,
            R.string.OpenToday,
            R.string.ClosedHoliday,
            R.string.OpensAtWithWeekday
    ),
    GAS(
            R.string.Gas_Closed,
            R.string.Gas_OpensAt,
            R.string.Gas_OpenToday,
            R.string.Gas_ClosedHoliday,
            R.string.Gas_OpensAtWithWeekday
    ),
    /**
     * PHARMACY reuses the warehouse "opens at" strings. Only its closed, open-today and holiday
     * strings differ.
     */
    PHARMACY(
            R.string.Pharmacy_closed,
            R.string.OpensAt,
            R.string.Pharmacy_OpenToday,
            R.string.Pharmacy_ClosedHoliday,
            R.string.OpensAtWithWeekday
    );

    static final String TAG = CurrentHours.class.getSimpleName();

    // Static string IDs

    @StringRes
    private final int       mClosedStrRes;
    @StringRes
    private final int       mOpensAtStrRes;
    @StringRes
    private final int       mOpenTodayStrRes;
    @StringRes
    private final int       mClosedHolidayStrRes;
    @StringRes
    private final int       mOpensAtWithWeekdayStrRes;

    private HourSet mHourSet;
    private Warehouse mWarehouse;
    private Calendar mEvalDateTime;

    private boolean         mIsOpen = false;
    private boolean         mShowWeekday = false;

    CurrentHours(
            @StringRes int closedStrRes,
            @StringRes int opensAtStrRes,
            @StringRes  int openTodayStrRes,
            @StringRes  int closedHolidayStrRes,
            @StringRes  int opensAtWithWeekdayStrRes)
    {
        mClosedStrRes = closedStrRes;
        mOpensAtStrRes = opensAtStrRes;
        mOpenTodayStrRes = openTodayStrRes;
        mClosedHolidayStrRes = closedHolidayStrRes;
        mOpensAtWithWeekdayStrRes = opensAtWithWeekdayStrRes;
    }

    /**
     * Gets the actual "next open" text information
     *
     * Note that this method has "side effects," populating class properties on the singleton.
     *
     * @param context       The application context
     * @param warehouse     The warehouse
     * @param calendar      The calendar date which to determine the hours
     * @return              A result
     */
    @Nullable
    public CurrentHoursResult getCurrentHoursResult(final Context context, final Warehouse warehouse, Calendar calendar) {
        // All per-call state is reset first because the constant is shared between calls.
        // mShowWeekday in particular is set by the helpers below and must start false.
        mWarehouse = warehouse;
        mEvalDateTime = calendar;
        mHourSet = null;
        mIsOpen = false;
        mShowWeekday = false;

        switch(this) {
            case GAS:
            case PHARMACY:
                // The first service whose key matches wins. WarehouseService.getHours never
                // returns null, so mHourSet stays null only when no service matches. In that case
                // there is nothing to report.
                for (WarehouseService service : mWarehouse.getServices()) {
                    if (service.getKey() != null && service.getKey().equals("gas") && this == GAS) {
                        mHourSet = service.getHours();
                        break;
                    }
                    if (service.getKey() != null && service.getKey().equals("pharmacy") && this == PHARMACY) {
                        mHourSet = service.getHours();
                        break;
                    }
                }
                if (mHourSet == null) {
                    return null;
                }
                break;
            case WAREHOUSE:
                mHourSet = warehouse.getHours();
                break;
        }

        // Check if today is a holiday
        HolidayHours holidayHours = warehouse.getHolidayHours().getHolidayHoursForCalendarDate(calendar);

        TimeRange todaysHours;
        TimeRange todaysHoursUK;

        boolean isHourChangeHoliday;

        String holidayType = null;
        // In the UK strings below, todaysHoursUK is shown as trade hours and todaysHours as
        // individual hours.
        if (holidayHours == null) { // No holiday
            // Get today's hours for the day of the week
            int day = mEvalDateTime.get(Calendar.DAY_OF_WEEK);
            todaysHours = mHourSet.getHoursForDayOfWeek(day);
            todaysHoursUK = mHourSet.getHoursForDayOfWeekUK(day);
            isHourChangeHoliday = false; // no holiday
        } else { holidayType = holidayHours.getType();
            if (holidayType.equals(HolidayHours.Type.Open)) {
                // Use normal hours on an "Open" holiday
                int day = mEvalDateTime.get(Calendar.DAY_OF_WEEK);
                todaysHours = mHourSet.getHoursForDayOfWeek(day);
                todaysHoursUK = mHourSet.getHoursForDayOfWeekUK(day);
            } else {
                // On Closed and hours-change holidays both ranges come from the holiday itself.
                // When the holiday has no open and close times this is null, and the before/within
                // branches are skipped.
                todaysHours = holidayHours.getHours();
                todaysHoursUK = holidayHours.getHours();
            }
            // Only an hours-change holiday flags the result as adjusted. An Open holiday uses the
            // normal hours and is not flagged.
            isHourChangeHoliday = holidayType.equals(HolidayHours.Type.HourChange);
        }

        // This must resolve even when the warehouse is open right now. If it can't, no result is
        // returned at all. The call may also set mShowWeekday.
        Calendar nextOpeningDateTime = nextOpeningHours();
        if (nextOpeningDateTime == null) {
            Logger.e(TAG, "Failed to determine next opening hours for " + mWarehouse.getId());
            return null;
        }

        // Check where we are relative to the hours range
        String type = TimeUtils.compareTimeToRange(mEvalDateTime, todaysHours);

        if (todaysHours != null && type != null && type.equals("before")) { // we're before hours (and there are hours)
            String status = context.getString(mClosedStrRes);
            String hours;
            // Locale.UK.getCountry() is "GB". warehouse.getCountry() must be non-null.
            if(!warehouse.getCountry().equals(Locale.UK.getCountry())) {
                hours = context.getString(
                    mOpensAtStrRes,
                    TimeUtils.getShortUserString(context, todaysHours.Start, mWarehouse.getTimeZone())
                );
            } else {
                hours = getUKHourString(context, todaysHoursUK, todaysHours);
            }
            return new CurrentHoursResult(status, hours, mIsOpen, isHourChangeHoliday);
        }
        if (todaysHours != null && type != null && type.equals("within")) { // we're within hours (and there are hours)
            String status = context.getString(mOpenTodayStrRes);
            mIsOpen = true; // open status
            String hours;
            if(!warehouse.getCountry().equals(Locale.UK.getCountry())) {
                hours = TimeUtils.getShortUserString(context, todaysHours, mWarehouse.getTimeZone());
            } else {
                hours = getUKHourString(context, todaysHoursUK, todaysHours);
            }
            return new CurrentHoursResult(status, hours, mIsOpen, isHourChangeHoliday);
        }

        // At this point, the warehouse is closed. Either between day ranges, or closed for the day.

        // Check if the warehouse is closed for a holiday
        String status;
        // A Closed holiday forces the weekday. mShowWeekday may already be true if
        // nextOpeningHours found that tomorrow is not open.
        if (holidayType != null && holidayType.equals(HolidayHours.Type.Closed)) {
            status = context.getString(mClosedHolidayStrRes);
            mShowWeekday = true; // show weekday on holidays

        } else {
            status = context.getString(mClosedStrRes);
        }

        // Check the "next opening" hours relative to now, and check for open/closed holidays
        String hours;
        if(!warehouse.getCountry().equals(Locale.UK.getCountry()))  {
            // If the next opening is tomorrow, only the time is shown. Otherwise the weekday name
            // is added, in the device locale.
            hours =
                mShowWeekday
                    ? context.getString(
                        mOpensAtWithWeekdayStrRes,
                        TimeUtils.getShortUserString(context, nextOpeningDateTime, mWarehouse.getTimeZone()),
                        nextOpeningDateTime.getDisplayName(
                                Calendar.DAY_OF_WEEK,
                                Calendar.LONG_FORMAT,
                                LocaleManager.get().getDeviceLocale()
                        )
                    )
                    : context.getString(
                        mOpensAtStrRes,
                        TimeUtils.getShortUserString(context, nextOpeningDateTime, mWarehouse.getTimeZone())
                    );
        } else {
            //UK
            HolidayHours nextHoliday = warehouse.getHolidayHours().getHolidayHoursForCalendarDate(nextOpeningDateTime);
            int nextDay = nextOpeningDateTime.get(Calendar.DAY_OF_WEEK);
            boolean nextIsHourChange = nextHoliday != null && HolidayHours.Type.HourChange.equals(nextHoliday.getType());
            TimeRange nextHoursUK = nextIsHourChange ? nextHoliday.getHours() : mHourSet.getHoursForDayOfWeekUK(nextDay);
            TimeRange nextHours = nextIsHourChange ? nextHoliday.getHours() : mHourSet.getHoursForDayOfWeek(nextDay);
            hours = getUKCloseString(context, nextHoursUK, nextHours, nextOpeningDateTime, mShowWeekday);
        }
        return new CurrentHoursResult(status, hours, mIsOpen, isHourChangeHoliday);
    }

    /**
     * Builds a trade line followed by an individual line. A part is skipped when its range is null
     * or prints empty. GAS shows its range without the individual label.
     */
    private String getUKHourString(Context context, TimeRange todaysTradeHours, TimeRange todaysCustomerHours){
        String hour = "";
        if (todaysTradeHours == null || StringExt.isNullOrEmpty(todaysTradeHours.toString())) {
            hour = "";
        }
        else{
            hour += context.getString(R.string.UKTradeOpenAt,todaysTradeHours.toString());
            hour+= "\n";
        }
        if (todaysCustomerHours == null || StringExt.isNullOrEmpty(todaysCustomerHours.toString())) {
            hour += "";
        }
        else{
            if (!this.equals(GAS)) {
                hour +=  context.getString(R.string.UKIndividualOpenAt,todaysCustomerHours.toString());
            }
            else {
                hour+=  todaysCustomerHours.toString();

            }
        }
        return hour;
    }

    /**
     * The times come from the given ranges. nextOpeningDateTime supplies only the weekday name that
     * is appended.
     */
    private String getUKCloseString(Context context, TimeRange todaysTradeHours, TimeRange todaysCustomerHours, Calendar nextOpeningDateTime, boolean showWeekday){
        String hour = "";
        String display = nextOpeningDateTime.getDisplayName(
                Calendar.DAY_OF_WEEK,
                Calendar.LONG_FORMAT,
                LocaleManager.get().getDeviceLocale());
        if (todaysTradeHours == null || StringExt.isNullOrEmpty(todaysTradeHours.toString())) {
            hour = "";
        }
        else{
            if(todaysTradeHours.toString().contains("-")) {
                // Keeps the text up to the character just before the first "-". A range printed as
                // "9:00 - 20:00" therefore yields "9:00".
                String opensAt = todaysTradeHours.toString().substring(0, todaysTradeHours.toString().indexOf("-") - 1);
                hour += context.getString(R.string.UKTradeOpenAt, context.getString(mOpensAtStrRes, opensAt));
                if (showWeekday){
                    hour+= ", " + display;
                }
                hour+= "\n";

            }
        }
        if (todaysCustomerHours == null || StringExt.isNullOrEmpty(todaysCustomerHours.toString())) {
            hour += "";
        }
        else{
            if(todaysCustomerHours.toString().contains("-")) {
                String opensAt = todaysCustomerHours.toString().substring(0, todaysCustomerHours.toString().indexOf("-") - 1);
                if (!this.equals(GAS)) {
                    hour += context.getString(R.string.UKIndividualOpenAt, context.getString(mOpensAtStrRes, opensAt));
                }
                else{
                    hour+= context.getString(mOpensAtStrRes, opensAt);
                }
                if (showWeekday){
                    hour+= ", " + display;
                }
            }
        }
        return hour;
    }

    /**
     * Determines Calendar representing the next opening time of the warehouse
     * This automatically accounts for holidays
     * This automatically handles gas/pharmacy service hours
     *
     * @return              The next opening Calendar, or null if there are no hours for the specified day
     */
    private Calendar nextOpeningHours() {
        // Cloned so that the caller's calendar is not advanced.
        Calendar nextOpenedDay = (Calendar) mEvalDateTime.clone();
        // This always moves forward at least one day, so hours later on the evaluation day itself
        // are never returned.
        nextOpenedDay = incrementToNextStandardOpenDate(nextOpenedDay);

        final List<HolidayHours> holidays = mWarehouse.getHolidayHours().getHours();

        // Holidays are kept in date order. A Closed holiday pushes the candidate forward, and
        // later entries can then match the new date, so consecutive closures chain.
        holidayLoop:
        for (HolidayHours holiday : holidays) {

            Calendar holidayDate = holiday.getCalendarDate();
            if (holidayDate.get(Calendar.YEAR) == nextOpenedDay.get(Calendar.YEAR)
                    && holidayDate.get(Calendar.DAY_OF_YEAR) == nextOpenedDay.get(Calendar.DAY_OF_YEAR)) {
                switch(holiday.getType()) {
                    case HolidayHours.Type.Open:
                        // If open, use the next regular open day of the week
                        break holidayLoop;
                    case HolidayHours.Type.Closed:
                        // If closed, look for next day that's open
                        nextOpenedDay = incrementToNextStandardOpenDate(nextOpenedDay);
                        mShowWeekday = true;
                        break;
                    case HolidayHours.Type.HourChange:
                        // If hours change, use opening hours of that day
                        holidayDate.set(Calendar.HOUR_OF_DAY, holiday.getHours().Start.get(Calendar.HOUR_OF_DAY));
                        holidayDate.set(Calendar.MINUTE, holiday.getHours().Start.get(Calendar.MINUTE));
                        return holidayDate;
                }
            }
        }

        // This is null when no day in the week has hours.
        TimeRange hours = mHourSet.getHoursForDayOfWeek(nextOpenedDay.get(Calendar.DAY_OF_WEEK));
        if (hours == null) { // closed for day
            return null;
        }

        // Only the hour and minute are copied. Seconds and milliseconds keep the values from the
        // evaluation time.
        nextOpenedDay.set(Calendar.HOUR_OF_DAY, hours.Start.get(Calendar.HOUR_OF_DAY));
        nextOpenedDay.set(Calendar.MINUTE, hours.Start.get(Calendar.MINUTE));

        return nextOpenedDay;
    }

    /**
     * Given any Calendar, this returns the next occurring date (within one week) that has hours
     * associated with that day of the week location
     *
     * Note that this method has "side effects," populating {@link #mShowWeekday}
     *
     * @param currentDayTime    The current (or relative) date from which to check ahead
     * @return                  The Calendar representing the next opening date, or the current date
     *                          if there are no hours within a week
     */
    private Calendar incrementToNextStandardOpenDate(Calendar currentDayTime) {
        // Moves forward at least one day and at most seven. If no day has hours, the result is the
        // same weekday seven days later. Example: Saturday with Sunday closed moves to Sunday
        // (setting mShowWeekday), then to an open Monday.
        for (int i = 0; i < 7; i++) { // check the next week of dates
            currentDayTime.add(Calendar.DATE, 1);
            if (mHourSet.getHoursForDayOfWeek(currentDayTime.get(Calendar.DAY_OF_WEEK)) != null) {
                break;
            } else if (i == 0) { // set mShowWeekday first time around
                mShowWeekday = true;
            }
        }
        return currentDayTime;
    }
}
