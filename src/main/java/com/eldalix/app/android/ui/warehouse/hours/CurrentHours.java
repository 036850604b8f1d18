/*
 * Turns a warehouse and a moment in time into a CurrentHoursResult holding a status line, an hours
 * line, an open flag and whether an hour-change holiday applies. Each constant carries its own
 * string resources and picks its weekly hours: regular or executive hours for WAREHOUSE, or the
 * hours of the service coded "gas" or "pharmacy". A public call resets the per-call fields, finds
 * today's holiday and range, asks nextOpeningHours for the next day with hours, then compares the
 * time with the range to pick before, within or closed wording. That state lives on the single
 * enum constant, so each call overwrites what the last one left.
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

import java.util.Calendar;

/**
 * Handles current status and next opening of a warehouse
 */
public enum CurrentHours {
    /**
     * Each constant passes its ten string resources in the constructor's order; GAS and PHARMACY
     * reuse shared texts such as OpensUntil and the two executive-hours strings.
     */
    WAREHOUSE(
            R.string.Closed,
            R.string.OpensAt,
            R.string.OpensUntil,
            R.string.OpenToday,
            R.string.ClosedHoliday,
            R.string.EmergencyClosed,
            R.string.ExecutiveHoursStartAtWarehouse,
            R.string.OpenForExecutiveMember,
            R.string.OpensAtWithWeekday,
            R.string.BusinessHoursOpenAt
    ),
    GAS(
            R.string.Gas_Closed,
            R.string.Gas_OpensAt,
            R.string.OpensUntil,
            R.string.Gas_OpenToday,
            R.string.Gas_ClosedHoliday,
            R.string.Gas_EmergencyClosed,
            R.string.ExecutiveHoursStartAtWarehouse,
            R.string.OpenForExecutiveMember,
            R.string.Gas_OpensAtWithWeekday,
            R.string.BusinessHoursOpenAt
    ),
    PHARMACY(
            R.string.Pharmacy_closed,
            R.string.OpensAt,
            R.string.OpensUntil,
            R.string.Pharmacy_OpenToday,
            R.string.Pharmacy_ClosedHoliday,
            R.string.Pharmacy_EmergencyClosed,
            R.string.ExecutiveHoursStartAtWarehouse,
            R.string.OpenForExecutiveMember,
            R.string.OpensAtWithWeekday,
            R.string.BusinessHoursOpenAt
    );

    static final String TAG = CurrentHours.class.getSimpleName();

    /**
     * Per-call inputs and flags, overwritten at the start of each public call; the private helpers
     * read them instead of taking parameters, so the reset has to happen before any helper runs.
     */
    private Warehouse mWarehouse;
    private Calendar mEvalDateTime;
    /**
     * Set true only in a "within" branch and then copied into the returned result.
     */
    private boolean mIsOpen = false;
    /**
     * Turns on when the day after the evaluated date has no hours, when a closed holiday is
     * skipped while finding the next opening, or when today is a non-emergency closed holiday; it
     * switches the hours text to the variant that names the weekday.
     */
    private boolean mShowWeekday = false;

    /**
     * mOpensUntilStrRes and mBusinessHoursOpenAtStrRes are read only for WAREHOUSE when executive
     * hours exist, and the two executive strings only by getExecutiveCurrentHoursResult.
     */
    private final int mClosedStrRes;
    private final int mOpensAtStrRes;
    private final int mOpensUntilStrRes;
    private final int mOpenTodayStrRes;
    private final int mClosedHolidayStrRes;
    private final int mEmergencyClosedRes;
    private final int mExecutiveHoursStartAtStrRes;
    private final int mOpenForExecutiveMemStrRes;
    private final int mOpensAtWithWeekdayStrRes;
    private final int mBusinessHoursOpenAtStrRes;

    CurrentHours(@StringRes int closedStrRes,
                 @StringRes int opensAtStrRes,
                 @StringRes int mOpensUntilStrRes,
                 @StringRes int openTodayStrRes,
                 @StringRes int closedHolidayStrRes,
                 @StringRes int emergencyClosedRes,
                 @StringRes int executiveHoursStartAtStrRes,
                 @StringRes int openForExecutiveMemStrRes,
                 @StringRes int opensAtWithWeekdayStrRes,
                 @StringRes int businessHoursOpenAtStrRes) {
        this.mClosedStrRes = closedStrRes;
        this.mOpensAtStrRes = opensAtStrRes;
        this.mOpensUntilStrRes = mOpensUntilStrRes;
        this.mOpenTodayStrRes = openTodayStrRes;
        this.mClosedHolidayStrRes = closedHolidayStrRes;
        this.mEmergencyClosedRes = emergencyClosedRes;
        this.mExecutiveHoursStartAtStrRes = executiveHoursStartAtStrRes;
        this.mOpenForExecutiveMemStrRes = openForExecutiveMemStrRes;
        this.mOpensAtWithWeekdayStrRes = opensAtWithWeekdayStrRes;
        this.mBusinessHoursOpenAtStrRes = businessHoursOpenAtStrRes;
    }

    /**
     * Weekly hours chosen for this call: regular or executive hours for WAREHOUSE, or the matching
     * service's hours; null until the public method sets it, and both helpers read it.
     */
    private HourSet mHourSet;

    /**
     * Hilt entry point giving access to the TimeUtil and LocaleManager
     * util classes from this enum
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        /**
         * Enum constants are built by the JVM rather than by Hilt, so these singleton bindings are
         * fetched through this entry point instead of being injected.
         */
        TimeUtil timeUtil();
        LocaleManager localeManager();
    }
    /**
     * Looks up the entry point from the application context on every call; getLocaleManager and
     * getTimeUtil cache nothing, so each use repeats the lookup.
     */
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
        // Moves checkDate forward in place, one day per step for at most seven steps, stopping on
        // the first weekday that has hours, and returns the same Calendar. Example: from Saturday
        // with no Sunday hours, step one lands on Sunday and sets mShowWeekday, step two lands on
        // Monday and stops. If no weekday has hours it ends exactly seven days ahead.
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
    private Calendar nextOpeningHours() {
        // Always starts from the day after the evaluated time, never today, and moves a clone so
        // mEvalDateTime stays unchanged. A NullPointerException anywhere in here, for example from
        // a null holiday list, is swallowed and yields null.
        try {
            final Calendar nextOpen = (Calendar) mEvalDateTime.clone();
            Calendar nextOpeningCal = incrementToNextStandardOpenDate(nextOpen);

            // Holidays are compared in list order; after a CLOSED match moves the date, only
            // holidays later in the list are compared with the new date.
            for (Holiday holiday : mWarehouse.getHolidays()) {
                Calendar holidayDate = WarehouseExt.getCalendarDate(holiday);
                if (holidayDate.get(Calendar.YEAR) == nextOpeningCal.get(Calendar.YEAR) &&
                        holidayDate.get(Calendar.DAY_OF_YEAR) == nextOpeningCal.get(Calendar.DAY_OF_YEAR)) {
                    switch (holiday.getType()) {
                        case CLOSED:
                            // Retry: get next day given day has hours defined
                            nextOpeningCal = incrementToNextStandardOpenDate(nextOpeningCal);
                            mShowWeekday = true;
                            continue;
                        case OPEN:
                            break; // Open holiday: proceed to regular hours
                        case HOUR_CHANGE:
                            // Use holiday hours to get next opening date
                            holidayDate.set(Calendar.HOUR_OF_DAY,
                                    WarehouseExt.getHours(holiday).Start.get(Calendar.HOUR_OF_DAY));
                            holidayDate.set(Calendar.MINUTE,
                                    WarehouseExt.getHours(holiday).Start.get(Calendar.MINUTE));
                            // The result is the holiday's own Calendar with just hour and minute
                            // overwritten; every other field comes from getCalendarDate.
                            return holidayDate;
                        default:
                            continue;
                    }
                    // Reached only from OPEN: leaves the holiday loop so the regular weekday hours
                    // below decide the time.
                    break;
                }
            }

            // All default/open dates: use warehouse's hours to get next opening date
            TimeRange openingHours = WarehouseExt.getHoursForDayOfWeek(mHourSet, nextOpeningCal.get(Calendar.DAY_OF_WEEK));
            // A range whose start equals its end counts as no opening, so null comes back and the
            // caller reports plain closed. Example: evaluated Monday 21:00 with Tuesday hours
            // 10:00–20:30 returns Tuesday 10:00, seconds carried over from the evaluated time.
            if (openingHours != null && openingHours.Start.compareTo(openingHours.End) != 0) {
                nextOpeningCal.set(Calendar.HOUR_OF_DAY, openingHours.Start.get(Calendar.HOUR_OF_DAY));
                nextOpeningCal.set(Calendar.MINUTE, openingHours.Start.get(Calendar.MINUTE));
                return nextOpeningCal;
            }
        } catch (NullPointerException ignored) {}
        return null;
    }

    /**
     * Get the current hours for warehouse for given evalDateTime
     */
    public CurrentHoursResult getCurrentHoursResult(Context context,
                                                        Warehouse warehouse,
                                                        Calendar evalDateTime) {
        // Reset state;
        mWarehouse = warehouse;
        // evalDateTime is kept by reference; nextOpeningHours clones it before moving the date.
        mEvalDateTime = evalDateTime;
        mHourSet = null;
        mIsOpen = false;
        mShowWeekday = false;

        // WAREHOUSE always gets an hour set here; GAS and PHARMACY take the first service whose
        // code matches exactly and return null when the warehouse has none, so callers must handle
        // a null result.
        switch (this) {
            case WAREHOUSE:
                mHourSet = WarehouseExt.toHourSet(warehouse.getRegularHours());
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

        // Today's range is the weekday hours when there is no holiday or an OPEN one, and the
        // holiday's own hours for any other type; only HOUR_CHANGE sets isHourChange.
        Holiday holiday = WarehouseExt.getHolidayForCalendarDate(
                warehouse.getHolidays(), evalDateTime);
        TimeRange currentHours;
        HolidayType holidayType = null;
        boolean isHourChange = false;

        if (holiday == null) {
            int weekDay = mEvalDateTime.get(Calendar.DAY_OF_WEEK);
            currentHours = WarehouseExt.getHoursForDayOfWeek(mHourSet, weekDay);
        } else {
            holidayType = holiday.getType();
            if (holidayType.equals(HolidayType.OPEN)) {
                int weekDay = mEvalDateTime.get(Calendar.DAY_OF_WEEK);
                currentHours = WarehouseExt.getHoursForDayOfWeek(mHourSet, weekDay);
            } else {
                currentHours = WarehouseExt.getHours(holiday);
            }
            isHourChange = holidayType.equals(HolidayType.HOUR_CHANGE);
        }

        // Computed before the time comparison because it can also set mShowWeekday; a null here
        // overrides everything and gives plain closed with no hours, even when today's range would
        // be open.
        Calendar nextOpeningDate = nextOpeningHours();
        String openHours = "";
        if (nextOpeningDate == null) {
            Log.e(TAG, "Failed to determine next opening hours for " + mWarehouse.getWarehouseId());
            String status = context.getString(mClosedStrRes);
            return new CurrentHoursResult(status, "", false, false);
        } else {
            // Only the answers "before" and "within" are handled below; any other answer, or no
            // range today, falls through to the closed wording.
            String timeStatus = getTimeUtil(context).compareTimeToRange(mEvalDateTime, currentHours);
            // Example: hours 10:00–20:30 at 08:00 give "before", so the status is closed and the
            // hours line is OpensAt 10:00, or BusinessHoursOpenAt for a WAREHOUSE that lists
            // executive hours.
            if (currentHours != null && timeStatus != null && timeStatus.equals("before")) {
                String status = context.getString(mClosedStrRes);
                if (this == WAREHOUSE && !warehouse.getExecutiveHours().isEmpty()) {
                    openHours = context.getString(mBusinessHoursOpenAtStrRes,
                            getTimeUtil(context).getShortUserString(context, currentHours.Start, mWarehouse.getTimeZone()));
                } else {
                    openHours = context.getString(mOpensAtStrRes,
                            getTimeUtil(context).getShortUserString(context, currentHours.Start, mWarehouse.getTimeZone()));
                }
                return new CurrentHoursResult(status, openHours, mIsOpen, isHourChange);
            } else if (currentHours != null && timeStatus != null && timeStatus.equals("within")) {
                mIsOpen = true;
                String status;
                // An open WAREHOUSE with executive hours shows OpensUntil with the closing time as
                // its status and leaves the hours line empty; every other open case shows
                // OpenToday with the whole range as text.
                if (this== WAREHOUSE && !warehouse.getExecutiveHours().isEmpty()) {
                    status = context.getString(mOpensUntilStrRes,
                            getTimeUtil(context).getShortUserString(context, currentHours.End, mWarehouse.getTimeZone()));
                } else {
                    status = context.getString(mOpenTodayStrRes);
                    openHours = getTimeUtil(context).getShortUserString(context, currentHours, mWarehouse.getTimeZone());
                }

                return new CurrentHoursResult(status, openHours, mIsOpen, isHourChange);
            }

            // Closed for the rest of today: the range has passed, today has no range, or the
            // comparison gave neither handled answer.
            String status;
            if (holidayType != null && holidayType.equals(HolidayType.CLOSED)) {
                // An emergency closure returns at once with an empty hours line and no
                // next-opening text; isEmergencyClosed receives the whole holiday list, not only
                // today's holiday.
                if (WarehouseExt.isEmergencyClosed(warehouse.getHolidays()))
                {
                    status = context.getString(mEmergencyClosedRes);
                    return new CurrentHoursResult(status, openHours, mIsOpen, isHourChange);
                } else {
                    status = context.getString(mClosedHolidayStrRes);
                    mShowWeekday = true;
                }
            } else {
                status = context.getString(mClosedStrRes);
            }

            // Example: a closed holiday on Monday with Tuesday 10:00 next fills OpensAtWithWeekday
            // with 10:00 and the long weekday name in the device locale.
            if (mShowWeekday) {
                openHours = context.getString(mOpensAtWithWeekdayStrRes,
                        getTimeUtil(context).getShortUserString(context, nextOpeningDate, mWarehouse.getTimeZone()),
                        nextOpeningDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, getLocaleManager(context).getDeviceLocale()));
            } else {
                // The plain OpensAt text is added only when the warehouse lists no executive
                // hours; the check is made for every constant, and otherwise the hours line stays
                // empty.
                if(warehouse.getExecutiveHours() == null || warehouse.getExecutiveHours().isEmpty())
                    openHours = context.getString(mOpensAtStrRes,
                            getTimeUtil(context).getShortUserString(context, nextOpeningDate, mWarehouse.getTimeZone()));
            }

            return new CurrentHoursResult(status, openHours, mIsOpen, isHourChange);

        }
    }

    /**
     * Get the current hours for executive warehouse for given evalDateTime
     */
    public CurrentHoursResult getExecutiveCurrentHoursResult(Context context,
                                                             Warehouse warehouse,
                                                             Calendar evalDateTime) {
        // Reset state;
        mWarehouse = warehouse;
        // Same reset as getCurrentHoursResult; both methods share these fields, so whichever ran
        // last decides their values.
        mEvalDateTime = evalDateTime;
        mHourSet = null;
        mIsOpen = false;
        mShowWeekday = false;

        // Only WAREHOUSE has executive hours; other constants, a null next opening, and any time
        // after today's range or with no range all end in null, which callers read as nothing to
        // show.
        if (this == WAREHOUSE) {
            mHourSet = WarehouseExt.toHourSet(warehouse.getExecutiveHours());
            Holiday holiday = WarehouseExt.getHolidayForCalendarDate(
                    warehouse.getHolidays(), evalDateTime);
            TimeRange currentHours;
            HolidayType holidayType = null;
            boolean isHourChange = false;

            if (holiday == null) {
                int weekDay = mEvalDateTime.get(Calendar.DAY_OF_WEEK);
                currentHours = WarehouseExt.getHoursForDayOfWeek(mHourSet, weekDay);
            } else {
                holidayType = holiday.getType();
                if (holidayType.equals(HolidayType.OPEN)) {
                    int weekDay = mEvalDateTime.get(Calendar.DAY_OF_WEEK);
                    currentHours = WarehouseExt.getHoursForDayOfWeek(mHourSet, weekDay);
                } else {
                    currentHours = WarehouseExt.getHours(holiday);
                }
                isHourChange = holidayType.equals(HolidayType.HOUR_CHANGE);
            }

            // mHourSet now holds executive hours, so the next opening is searched in those, not in
            // regular hours.
            Calendar nextOpeningDate = nextOpeningHours();
            String openHours = "";
            if (nextOpeningDate == null) {
                return null;
            } else {
                String timeStatus = getTimeUtil(context).compareTimeToRange(mEvalDateTime, currentHours);
                // Before the executive start the text is ExecutiveHoursStartAtWarehouse with the
                // start time; within the range it is OpenToday with OpenForExecutiveMember, and no
                // times are shown.
                if (currentHours != null && timeStatus != null && timeStatus.equals("before")) {
                    String status = context.getString(mClosedStrRes);
                    openHours = context.getString(mExecutiveHoursStartAtStrRes,
                            getTimeUtil(context).getShortUserString(context, currentHours.Start, mWarehouse.getTimeZone()));
                    return new CurrentHoursResult(status, openHours, mIsOpen, isHourChange);
                } else if (currentHours != null && timeStatus != null && timeStatus.equals("within")) {
                    String status = context.getString(mOpenTodayStrRes);
                    mIsOpen = true;
                    openHours = context.getString(mOpenForExecutiveMemStrRes);

                    return new CurrentHoursResult(status, openHours, mIsOpen, isHourChange);
                }
            }
        }

        return null;
    }

}
