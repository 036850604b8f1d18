/*
 * Computes the same status, hours text and open flag as CurrentHours, but a normal day may carry
 * several time ranges and the open text lists all of them, one per line. Each constant picks five
 * string resources and its weekly hours, taken from the warehouse's getHours or from the service
 * coded "gas" or "pharmacy". getCurrentHoursResult resets the shared per-call fields and scans
 * today's ranges to choose one range and set isAfterHoliday. It hands that range to
 * nextOpeningHours, whose skipping of closed holidays depends on both values. The chosen range's
 * comparison with the time picks the before, within or closed wording.
 */
package com.eldalix.app.android.ui.warehouse.hours;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.model.Holiday;
import com.eldalix.app.android.ui.warehouse.model.HolidayType;
import com.eldalix.app.android.ui.warehouse.model.Service;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.ui.warehouse.model.WarehouseExt;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.time.TimeRange;
import com.eldalix.app.android.util.time.TimeUtil;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Handles current status and next opening of a warehouse
 */
public enum CurrentMultipleHours {
    /**
     * There are no executive or emergency strings here; GAS shows Gas_HoursToday where the other
     * constants show an open-today text.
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
            R.string.Gas_HoursToday,
            R.string.Gas_ClosedHoliday,
            R.string.Gas_OpensAtWithWeekday
    ),
    PHARMACY(
            R.string.Pharmacy_closed,
            R.string.OpensAt,
            R.string.Pharmacy_OpenToday,
            R.string.Pharmacy_ClosedHoliday,
            R.string.OpensAtWithWeekday
    );

    /**
     * Takes CurrentHours's class name, so log lines from both enums carry the same tag.
     */
    static final String TAG = CurrentHours.class.getSimpleName();
    private Warehouse mWarehouse;
    private Calendar mEvalDateTime;
    /**
     * Set true only in the "within" branch and copied into the result.
     */
    private boolean mIsOpen = false;
    /**
     * Reset at the start of getCurrentHoursResult; on holidays it stays false.
     */
    private boolean isAfterHoliday = false;
    /**
     * Turns on when the day after the evaluated date has no hours, when a closed holiday is
     * skipped, or when today is a closed holiday; it selects the weekday-naming text.
     */
    private boolean mShowWeekday = false;

    private final int mClosedStrRes;
    private final int mOpensAtStrRes;
    private final int mOpenTodayStrRes;
    private final int mClosedHolidayStrRes;
    private final int mOpensAtWithWeekdayStrRes;

    CurrentMultipleHours(@StringRes int closedStrRes,
                         @StringRes int opensAtStrRes,
                         @StringRes int openTodayStrRes,
                         @StringRes int closedHolidayStrRes,
                         @StringRes int opensAtWithWeekdayStrRes) {
        this.mClosedStrRes = closedStrRes;
        this.mOpensAtStrRes = opensAtStrRes;
        this.mOpenTodayStrRes = openTodayStrRes;
        this.mClosedHolidayStrRes = closedHolidayStrRes;
        this.mOpensAtWithWeekdayStrRes = opensAtWithWeekdayStrRes;
    }

    /**
     * Weekly hours for this call, read by both helpers; null until getCurrentHoursResult sets it.
     */
    private HourSet mHourSet;

    /**
     * Hilt entry point giving access to the TimeUtil and LocaleManager
     * util classes from this enum
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        TimeUtil timeUtil();
        LocaleManager localeManager();
    }
    private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
    }

    private LocaleManager getLocaleManager(@NonNull Context context) {
        return getHiltEntryPoint(context).localeManager();
    }

    private TimeUtil getTimeUtil(@NonNull Context context) {
        return getHiltEntryPoint(context).timeUtil();
    }

    /**
     * Get next day given day has hours defined
     */
    private Calendar incrementToNextStandardOpenDate(Calendar checkDate) {
        // Steps the given Calendar forward in place up to seven days, checking only whether a
        // weekday has a range at all, so a day with several ranges counts once.
        for (int i = 0; i < 7; i++) {
            checkDate.add(Calendar.DATE, 1);
            if (WarehouseExt.getHoursForDayOfWeek(mHourSet, checkDate.get(Calendar.DAY_OF_WEEK)) != null) {
                break;
            } else if (i == 0) {
                mShowWeekday = true; // Next day is closed
            }
        }
        return checkDate;
    }

    /**
     * Get next opening date and time
     */
    private Calendar nextOpeningHours(TimeRange currentHours) {
        // Starts from the day after the evaluated time, on a clone. currentHours is today's chosen
        // range, and it is null when every range has passed or no range applies. No exception is
        // caught in this method.
        Calendar nextOpeningCal = (Calendar) mEvalDateTime.clone();
        nextOpeningCal = incrementToNextStandardOpenDate(nextOpeningCal);

        for (Holiday holiday : mWarehouse.getHolidays()) {
            Calendar holidayDate = WarehouseExt.getCalendarDate(holiday);
            if (holidayDate.get(Calendar.YEAR) == nextOpeningCal.get(Calendar.YEAR) &&
                    holidayDate.get(Calendar.DAY_OF_YEAR) == nextOpeningCal.get(Calendar.DAY_OF_YEAR)) {
                switch (holiday.getType()) {
                    // A CLOSED match can advance twice: once when currentHours is set or
                    // isAfterHoliday is false, and again when isAfterHoliday is true.
                    case CLOSED:
                        // Example: Monday 19:00 after ranges 9–12 and 13–18 gives null
                        // currentHours and isAfterHoliday true, so only the second step runs and a
                        // CLOSED Tuesday is passed once.
                        if (currentHours != null || !isAfterHoliday) {
                            // Retry: get next day given day has hours defined
                            nextOpeningCal = incrementToNextStandardOpenDate(nextOpeningCal);
                            mShowWeekday = true;
                        }
                        if (isAfterHoliday) {
                            // Retry: get next day given day has hours defined
                            nextOpeningCal = incrementToNextStandardOpenDate(nextOpeningCal);
                            mShowWeekday = true;
                        }
                        continue;
                    case OPEN:
                        break; // Open holiday: proceed to regular hours
                    case HOUR_CHANGE:
                        // Use holiday hours to get next opening date
                        holidayDate.set(Calendar.HOUR_OF_DAY,
                                WarehouseExt.getHours(holiday).Start.get(Calendar.HOUR_OF_DAY));
                        holidayDate.set(Calendar.MINUTE,
                                WarehouseExt.getHours(holiday).Start.get(Calendar.MINUTE));
                        return holidayDate;
                    default:
                        continue;
                }
                break;
            }
        }

        // All default/open dates: use warehouse's hours to get next opening date
        TimeRange openingHours = WarehouseExt.getHoursSetForDayOfWeek(mHourSet,
                nextOpeningCal.get(Calendar.DAY_OF_WEEK)).get(0);
        // Only the first range of the next date supplies the time, so Tuesday 9–12 and 13–18 gives
        // Tuesday 9:00; a null first range returns null and the caller reports closed.
        if (openingHours != null) {
            nextOpeningCal.set(Calendar.HOUR_OF_DAY, openingHours.Start.get(Calendar.HOUR_OF_DAY));
            nextOpeningCal.set(Calendar.MINUTE, openingHours.Start.get(Calendar.MINUTE));
            return nextOpeningCal;
        } else {
            return null;
        }
    }

    /**
     * Get the current hours for warehouse for given evalDateTime
     */
    public CurrentHoursResult getCurrentHoursResult(Context context,
                                                        Warehouse warehouse,
                                                        Calendar evalDateTime) {
        // Reset state;
        mWarehouse = warehouse;
        mEvalDateTime = evalDateTime;
        mHourSet = null;
        mIsOpen = false;
        isAfterHoliday = false;
        mShowWeekday = false;
        // Holds every range shown in the open text; it stays null on a CLOSED holiday.
        ArrayList<TimeRange> currentHours = null;

        // WAREHOUSE reads getHours here; GAS and PHARMACY take the first service with an exact
        // code match and return null when there is none.
        switch (this) {
            case WAREHOUSE:
                mHourSet = WarehouseExt.toHourSet(warehouse.getHours());
                break;
            case PHARMACY:
                for (Service service : warehouse.getServices()) {
                    if (service.getCode() != null && service.getCode().equals("pharmacy")) {
                        mHourSet = WarehouseExt.toHourSet(service.getHours());
                        break;
                    }
                }
                if (mHourSet == null) {
                    return null;
                }
                break;
            case GAS:
                for (Service service : warehouse.getServices()) {
                    if (service.getCode() != null && service.getCode().equals("gas")) {
                        mHourSet = WarehouseExt.toHourSet(service.getHours());
                        break;
                    }
                }
                if (mHourSet == null) {
                    return null;
                }
                break;
        }

        Holiday holiday = WarehouseExt.getHolidayForCalendarDate(
                warehouse.getHolidays(), evalDateTime);
        // The single range that drives the before/within choice and is passed to nextOpeningHours.
        TimeRange openHours = null;
        HolidayType holidayType = null;
        boolean isHourChange = false;

        if (holiday == null) {
            int weekDay = mEvalDateTime.get(Calendar.DAY_OF_WEEK);
            currentHours = WarehouseExt.getHoursSetForDayOfWeek(mHourSet, weekDay);
            // Every range of the day is checked. The last one containing the time becomes
            // openHours, else the first range still ahead of the time does, and isAfterHoliday
            // takes its value from the last range that does not contain it.
            // Example: ranges 9–12 and 13–18 at 15:00 give openHours 13–18 and isAfterHoliday true
            // from 9–12.
            for (TimeRange hour : currentHours) {
                String timeStatus = getTimeUtil(context).compareTimeToRange(mEvalDateTime, hour);
                if (timeStatus.equals("within")) {
                    openHours = hour;
                } else {
                    // Each range that does not contain the time overwrites isAfterHoliday, so only
                    // the last such range counts: at 12:30 with 9–12 and 13–18 it ends false,
                    // because 13–18 is still ahead.
                    isAfterHoliday = timeStatus.equals("after");
                    if (openHours == null && timeStatus.equals("before")) {
                        openHours = hour;
                    }
                }
            }
        } else {
            // On holidays only a single range is used; for open and hour-change holidays it also
            // becomes currentHours.
            holidayType = holiday.getType();
            if (holidayType.equals(HolidayType.OPEN)) {
                int weekDay = mEvalDateTime.get(Calendar.DAY_OF_WEEK);
                openHours = WarehouseExt.getHoursForDayOfWeek(mHourSet, weekDay);
            } else {
                openHours = WarehouseExt.getHours(holiday);
            }
            isHourChange = holidayType.equals(HolidayType.HOUR_CHANGE);
            if (openHours != null && !holidayType.equals(HolidayType.CLOSED)) {
                currentHours = new ArrayList<>();
                currentHours.add(openHours);
            }
        }

        // On a normal day openHours is null when every range has already passed; that decides
        // whether a CLOSED holiday on the next date is skipped.
        Calendar nextOpeningDate = nextOpeningHours(openHours);
        String openHoursText = "";
        if (nextOpeningDate == null) {
            Log.e(TAG, "Failed to determine next opening hours for " + mWarehouse.getWarehouseId());
            String status = context.getString(mClosedStrRes);
            return new CurrentHoursResult(status, "", false, false);
        } else {
            String timeStatus = getTimeUtil(context).compareTimeToRange(mEvalDateTime, openHours);
            // On a normal day "before" comes from the first range still ahead of the time.
            if (openHours != null && timeStatus != null && timeStatus.equals("before")) {
                String status = context.getString(mClosedStrRes);
                openHoursText = context.getString(mOpensAtStrRes,
                        getTimeUtil(context).getShortUserString(context, openHours.Start, mWarehouse.getTimeZone()));
                return new CurrentHoursResult(status, openHoursText, mIsOpen, isHourChange);
            } else if (currentHours != null && openHours != null && timeStatus != null && timeStatus.equals("within")) {
                String status = context.getString(mOpenTodayStrRes);
                mIsOpen = true;
                StringBuilder timeBuilder = new StringBuilder();
                // Lists today's ranges in order, one per line with no newline after the last, so
                // at 15:00 with 9–12 and 13–18 both ranges appear, not only the current one.
                for (int i = 0; i < currentHours.size(); i++) {
                    timeBuilder.append(getTimeUtil(context).getShortUserString(context, currentHours.get(i), mWarehouse.getTimeZone()));
                    String closing = i == 1 ? "(closed)" : "(open)";
                    timeBuilder.append(closing);
                    String newLine = i == currentHours.size() -1 ? "" : "\n";
                    timeBuilder.append(newLine);
                }
                openHoursText = timeBuilder.toString();
                return new CurrentHoursResult(status, openHoursText, mIsOpen, isHourChange);
            }

            String status;
            // There is no emergency check here: any CLOSED holiday today gives ClosedHoliday and
            // forces the weekday text.
            if (holidayType != null && holidayType.equals(HolidayType.CLOSED)) {
                status = context.getString(mClosedHolidayStrRes);
                mShowWeekday = true;
            } else {
                status = context.getString(mClosedStrRes);
            }

            // The plain OpensAt text here does not depend on executive hours, so this closed path
            // always fills a next-opening line.
            if (mShowWeekday) {
                openHoursText = context.getString(mOpensAtWithWeekdayStrRes,
                        getTimeUtil(context).getShortUserString(context, nextOpeningDate, mWarehouse.getTimeZone()),
                        nextOpeningDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, getLocaleManager(context).getDeviceLocale()));
            } else {
                openHoursText = context.getString(mOpensAtStrRes,
                        getTimeUtil(context).getShortUserString(context, nextOpeningDate, mWarehouse.getTimeZone()));
            }

            return new CurrentHoursResult(status, openHoursText, mIsOpen, isHourChange);

        }
    }

}
