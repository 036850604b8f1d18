/*
 * Builds the open/closed status text for a warehouse, one of its services, or its executive hours
 * at a given moment. The two hours functions store the warehouse, the evaluation time and the
 * chosen weekly schedule in file-level variables. They switch the default time zone to the
 * warehouse's zone, take the day's range from the weekly schedule or a matching holiday, and
 * compare the moment with that range. The private helpers read and update the same shared state:
 * nextOpeningHours walks forward to the next open day, and the list-screen helper can mark the
 * result open. Each hours function resets that state at entry, so the helpers only work inside one
 * of them.
 */
package com.eldalix.app.model.warehouse

import android.content.Context
import android.icu.text.MessageFormat
import com.eldalix.app.modal.R
import com.eldalix.app.model.util.TimeRange
import com.eldalix.app.model.util.WarehouseTimeUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Shared by every call in this file: the two hours functions set these and the private helpers
 * below read them. There is one copy, so one evaluation has to finish before another starts, or
 * their values get mixed.
 */
private var mWarehouse: WarehouseModel? = null
private var mEvalDateTime: Calendar? = null
/**
 * Weekly schedule being evaluated; nextOpeningHours and incrementToNextStandardOpenDate look up
 * each day's hours in it.
 */
private var mHourSet: HourSet? = null
/**
 * Becomes true when the moment falls inside the day's range, either in the main function or in the
 * list-screen helper; the callers return its value after those calls.
 */
private var mIsOpen = false
/**
 * Set when the next open day is not the very next calendar day or a closed holiday was skipped;
 * getCurrentHoursResult then shows a plain closed or holiday text instead of a closed-until time.
 */
private var mShowWeekday = false



/**
 * Returns the status texts for the warehouse, its pharmacy, its gas service or the given service
 * at evalDateTime, or null when the chosen kind has no hours. The outcome is one of: not yet
 * opened, no next opening, before or within the day's range, or a closed or special-hours day
 * resolved through holiday data.
 */
fun CurrentHours.getCurrentHoursResult(
    context: Context,
    warehouse: WarehouseModel,
    service: Service?,
    evalDateTime: Calendar?,
    timeUtil: WarehouseTimeUtil): CurrentHoursResult? {

    var currentStatus: String
    var openingHoursStatus: String
    mWarehouse = warehouse
    mEvalDateTime = evalDateTime
    // Reset so that values from an earlier call never carry over into this one.
    mHourSet = null
    mIsOpen = false
    mShowWeekday = false
    var trds: TodaysHolidayStatus = TodaysHolidayStatus.UNKNOWN
    // Moves the evaluation time into the warehouse's zone, then makes that zone the process
    // default until this call returns. Calendar.getInstance() and SimpleDateFormat calls made
    // during the call therefore use warehouse-local time.
    mEvalDateTime?.setTimeZone(TimeZone.getTimeZone(warehouse.timeZone))
    val previousDefaultZone = TimeZone.getDefault()
    TimeZone.setDefault(mEvalDateTime?.timeZone)
    // The finally block restores the previous default zone on every return path, including the
    // early returns inside.
    try {
    // A warehouse that has not opened yet gets only the coming-soon text and is reported closed.
    if (warehouse.isOpeningDateInFuture()) {
        openingHoursStatus = getStatusStringForOpeningSoonWH(context, warehouse)
        currentStatus = ""
        return CurrentHoursResult(currentStatus, openingHoursStatus, false, false);
    }

    // compareType is 0 for warehouse and pharmacy hours and 1 for gas and other services; it only
    // selects the multi-slot lookup below.
    var compareType: Int
    when (this) {
        CurrentHours.WAREHOUSE -> {
            mHourSet = warehouse.regularHours.toHourSet()
            compareType = 0
        }
        CurrentHours.PHARMACY -> {
            // Uses the first service whose code equals "pharmacy"; if none matches, mHourSet stays
            // null and the call returns null.
            warehouse.services?.let { services ->
                for (s in services) {
                    if (s.code != null) {
                        if (s.code.equals("pharmacy")) {
                            mHourSet = s.hours.toHourSet();
                            break
                        }
                    }
                }
            }
            if (mHourSet == null) {
                return null
            }
            compareType = 0
        }
        CurrentHours.GAS -> {
            // Same lookup as the pharmacy case, matching the code "gas".
            warehouse.services?.let { services ->
                for (s in services) {
                    if (s.code != null) {
                        if (s.code.equals("gas")) {
                            mHourSet = s.hours.toHourSet();
                            break
                        }
                    }
                }
            }
            if (mHourSet == null) {
                return null
            }
            compareType = 1
        }
        CurrentHours.SERVICE -> {
            // A service without a code or without hours yields null.
            if (service?.code != null) {
                if (service.hasHours()) {
                    mHourSet = service.hours.toHourSet()
                }
            }
            if (mHourSet == null) {
                return null
            }
            compareType = 1
        }
    }
    var isSpecialCase = false
    var hours: TimeRange? = null
    var isAdjustedHoliday = false
    // A holiday on the evaluation date overrides the weekly schedule unless its type is OPEN.
    var todaysHoliday: Holiday? = getHolidayForCalendarDate(warehouse.holidays, evalDateTime, timeUtil);

    var type: HolidayHoursType? = null;
    if (todaysHoliday == null) {

        val day: Int? = mEvalDateTime?.get(Calendar.DAY_OF_WEEK)
        // For warehouse id 314, gas and service hours go through the multi-slot lookup, which also
        // receives the evaluation time; every other case uses the single range for the weekday.
        if(warehouse.warehouseId == 314 && compareType != 0) {

              if (day != null) {

                  if (mHourSet != null) {
                      hours = mHourSet!!.getHoursForDayOfWeekForMultipleTimeSlots(day, timeUtil, evalDateTime)
                  }
              }
        }
        else {
            if (day != null) {
                if (mHourSet != null) {
                    hours = mHourSet!!.getHoursForDayOfWeek(day, timeUtil)
                }
            }
        }
    } else {
        // A holiday without a type leaves hours null, so the day ends in the closed texts.
        type = todaysHoliday.holidayHoursType;
        if (type != null) {
            if (type.code.equals(HolidayType.OPEN.type)) {
                val day: Int? = mEvalDateTime?.get(Calendar.DAY_OF_WEEK)
                if (day != null) {
                    if (mHourSet != null) {
                        hours = mHourSet!!.getHoursForDayOfWeek(day, timeUtil)
                    }
                }

            } else {
                // Any non-OPEN holiday uses its own hours and sets isSpecialCase, which skips the
                // plain before/within texts below.
                hours = todaysHoliday.getHours(timeUtil)
                isSpecialCase = true
            }
            // Only an HOUR_CHANGE holiday is reported as an adjusted holiday.
            isAdjustedHoliday = type.code == HolidayType.HOUR_CHANGE.type
        }
    }
    openingHoursStatus = ""
    currentStatus = ""
    var status: String? = null

    // Computed before the comparison because it may also set mShowWeekday, which the closed branch
    // reads.
    var nextOpening: Calendar? = nextOpeningHours(timeUtil);

    // When no next opening is found (no open weekday, or a next day whose start equals its end),
    // both texts show closed.
    if(nextOpening == null){
        val currentStatus = context.getString(mClosedStrRes);
        return CurrentHoursResult(currentStatus, context.getString(mClosedStrRes), false, false)
    }
    // compareTimeToRange yields a string; only "before" and "within" are handled here, and
    // anything else reaches the closed branch.
    val compareHours = timeUtil.compareTimeToRange(mEvalDateTime, hours);
    if (hours != null && compareHours != null && compareHours == "before" && !isSpecialCase) {
        currentStatus = context.getString(mClosedStrRes);
        // Before opening, warehouses with executive hours get the combined executive-and-business
        // text and everything else gets the closed-until text, both filled with today's start
        // time.
        val openingStrRes = if (this == CurrentHours.WAREHOUSE && !warehouse.executiveHours.isNullOrEmpty()) this.mGoldStarAndBusinessHours else this.mClosedUntilStrRes
        openingHoursStatus = context.getString(openingStrRes, timeUtil.getShortUserString(context, hours.start, TimeZone.getTimeZone(if (mWarehouse != null) mWarehouse!!.timeZone else status)));
        return  CurrentHoursResult(currentStatus, openingHoursStatus, mIsOpen, isAdjustedHoliday)
    } else {
        // Within the range, currentStatus holds the formatted closing time and openingHoursStatus
        // is the open-today text followed by that same time.
        if (hours != null && compareHours != null && compareHours == "within" && !isSpecialCase) {
            mIsOpen = true
            currentStatus = timeUtil.getShortUserString(context, hours.end, TimeZone.getTimeZone(if (mWarehouse != null) mWarehouse!!.timeZone else status))
            openingHoursStatus = context.getString(this.mOpenTodayStrRes).toString() + " " + currentStatus
            return CurrentHoursResult(currentStatus, openingHoursStatus, mIsOpen, isAdjustedHoliday)
        } else {
            var specialHoursWarehouseTitle: String = ""
            // Days without a CLOSED or HOUR_CHANGE holiday skip this block and are handled by the
            // weekday texts further down.
            if (type == null || (type!!.code != HolidayType.CLOSED.type && type!!.code != HolidayType.HOUR_CHANGE.type)) {

            } else if (warehouse.holidays != null && warehouse.holidays!!.isEmergencyClosed(
                    timeUtil)) {
                // Emergency closures end here: an hour-change day shows its special range as the
                // title plus the list-screen open/closed text, and a full closure shows the
                // emergency-closed text; trds records whether special hours exist.
                if (type!!.code == HolidayType.HOUR_CHANGE.type) {
                    val specialHourTime = todaysHoliday?.hour?.getTimeRange(timeUtil)
                    specialHoursWarehouseTitle = timeUtil.getShortUserString(context, specialHourTime, TimeZone.getTimeZone(if (mWarehouse != null) mWarehouse!!.timeZone else status), true).toString()
                }
                if (type!!.code == HolidayType.HOUR_CHANGE.type) {
                    status = getWarehouseOpenCloseSpecialHourStringForListScreen(this, hours, compareHours, context, timeUtil)
                } else {
                    status = context.getString(mEmergencyClosedRes)
                }
                currentStatus = status
                if (specialHoursWarehouseTitle.length > 0) trds = TodaysHolidayStatus.EMERGENCY_SPECIAL_HOURS
                else trds = TodaysHolidayStatus.EMERGENCY_WITHOUT_SPECIAL_HOURS
                return CurrentHoursResult(specialHoursWarehouseTitle, currentStatus, mIsOpen,  isAdjustedHoliday, todaysHolidaysStatus = trds)
            } else {
                // A CLOSED or HOUR_CHANGE holiday that is not an emergency always uses the
                // weekday/holiday texts.
                mShowWeekday = true
            }
            // The title is the special range on hour-change days and the closed text on all other
            // days.
            if (type != null && type!!.code == HolidayType.HOUR_CHANGE.type) {
                specialHoursWarehouseTitle = timeUtil.getShortUserString(
                    context,
                    todaysHoliday?.hour?.getTimeRange(timeUtil),
                    TimeZone.getTimeZone(if (mWarehouse != null) mWarehouse!!.timeZone else status), true)
            } else {
                specialHoursWarehouseTitle = context.getString(mClosedStrRes)
            }

            // Holiday days name the holiday when it has a name, otherwise a generic holiday label;
            // hour-change days get the open/closed text for the special range and a holiday status
            // line.
            if (mShowWeekday) {
                // Without a CLOSED or HOUR_CHANGE holiday, this is an ordinary day whose next
                // opening is not tomorrow, and it is shown just as closed.
                if (type == null || type!!.code != HolidayType.HOUR_CHANGE.type && type!!.code != HolidayType.CLOSED.type) {
                    currentStatus = context.getString(R.string.Closed)
                } else if (todaysHoliday!!.name != null) {
                    if (specialHoursWarehouseTitle.length > 0 && type!!.code == HolidayType.HOUR_CHANGE.type) {
                        trds = TodaysHolidayStatus.HOLIDAY_SPECIAL_HOURS
                        status = context.getString(R.string.EmergencyHolidayHours, todaysHoliday!!.name)
                        currentStatus = getWarehouseOpenCloseSpecialHourStringForListScreen(this, hours, compareHours, context, timeUtil)
                    } else {
                        currentStatus = context.getString(this.mClosedHolidayStrRes)
                            .toString() + " " + todaysHoliday!!.name
                    }
                } else if (specialHoursWarehouseTitle.length > 0 && type!!.code == HolidayType.HOUR_CHANGE.type) {
                    trds = TodaysHolidayStatus.HOLIDAY_SPECIAL_HOURS
                    status = context.getString(R.string.EmergencyHolidayHours, context.getString(R.string.WarehouseClosedHoliday))
                    currentStatus = getWarehouseOpenCloseSpecialHourStringForListScreen(this, hours, compareHours, context, timeUtil)
                } else currentStatus = context.getString(this.mClosedHolidayStrRes)
                    .toString() + " " + context.getString(R.string.WarehouseClosedHoliday)
            } else {


                // Here mShowWeekday is false, so the next open day is the next calendar day:
                // warehouses with executive hours show only closed, and the rest show when they
                // reopen, from nextOpening.
                if (warehouse?.executiveHours != null && warehouse?.executiveHours?.isNotEmpty() == true){
                    currentStatus = context.getString(mClosedStrRes);
                }else {
                    currentStatus = context.getString(
                        this.mClosedUntilStrRes,
                        timeUtil.getShortUserString(
                            context, nextOpening, TimeZone.getTimeZone(if (mWarehouse != null) mWarehouse!!.timeZone else status)
                        )
                    )
                }

            }

            // status stays null, and so is returned as an empty string, unless an hour-change
            // holiday set the holiday status line.
            return CurrentHoursResult(specialHoursWarehouseTitle, currentStatus, mIsOpen, isAdjustedHoliday, status ?: "", trds)
        }
    }
    } finally {
        TimeZone.setDefault(previousDefaultZone)
    }
}

/**
 * Same flow as getCurrentHoursResult but over executiveHours, with no service choice and no
 * closed-day texts. It returns a result only when the warehouse has not opened yet, has no next
 * opening, is before the executive start or is within the executive range, and null otherwise.
 */
fun CurrentHours.getExecutiveCurrentHoursResult(
    context: Context,
    warehouse: WarehouseModel,
    evalDateTime: Calendar?,
    timeUtil: WarehouseTimeUtil): CurrentHoursResult? {

    var openingHoursStatus: String
    mWarehouse = warehouse
    mEvalDateTime = evalDateTime
    mHourSet = null
    mIsOpen = false
    mShowWeekday = false
    mEvalDateTime?.setTimeZone(TimeZone.getTimeZone(warehouse.timeZone))
    val previousDefaultZone = TimeZone.getDefault()
    TimeZone.setDefault(mEvalDateTime?.timeZone)
    try {
    if(warehouse.isOpeningDateInFuture()) {
        openingHoursStatus = getStatusStringForOpeningSoonWH(context, warehouse)
        return CurrentHoursResult("", openingHoursStatus, false, false);
    }

    // The executive schedule replaces mHourSet, so nextOpeningHours searches executive days in
    // this call.
    mHourSet = warehouse.executiveHours.toHourSet();

    var isSpecialCase = false
    var hours: TimeRange? = null
    var isAdjustedHoliday = false
    val todaysHoliday: Holiday? = getHolidayForCalendarDate(warehouse.holidays, evalDateTime, timeUtil)
    var type: HolidayHoursType? = null;
    if(todaysHoliday == null) {
        val day:Int? = mEvalDateTime?.get(Calendar.DAY_OF_WEEK)
        if (day != null) {
                hours = mHourSet?.getHoursForDayOfWeek(day, timeUtil);
            }
    } else {
        type = todaysHoliday.holidayHoursType;
        if (type != null) {
            if (type.code.equals(HolidayType.OPEN.type)) {
                val day:Int? = mEvalDateTime?.get(Calendar.DAY_OF_WEEK)
                if (day != null) {
                    hours = mHourSet?.getHoursForDayOfWeek(day, timeUtil);
                }

            } else {
                hours = todaysHoliday.getHours(timeUtil)
                isSpecialCase = true
            }
            isAdjustedHoliday = type.code == HolidayType.HOUR_CHANGE.type
        }
    }
    openingHoursStatus = ""
    var currentStatus: String = "";
    var status: String? = null

    var nextOpening: Calendar? = nextOpeningHours(timeUtil);

    if(nextOpening == null){
        val currentStatus: String = context.getString(mClosedStrRes);
        return CurrentHoursResult(currentStatus, context.getString(mClosedStrRes), false, false)
    }
    val compareHours = timeUtil.compareTimeToRange(mEvalDateTime, hours);
    // A "before" on a special holiday neither returns here nor reaches the within check, so it
    // ends in null.
    if (hours != null && compareHours != null && compareHours == "before") {
        if (!isSpecialCase) {
            currentStatus = context.getString(mClosedStrRes);
            openingHoursStatus = context.getString(mExecutiveHoursStartAtStrRes, timeUtil.getShortUserString(context, hours.start, TimeZone.getTimeZone(if (mWarehouse != null) mWarehouse!!.timeZone else status)));
            return  CurrentHoursResult(currentStatus, openingHoursStatus, mIsOpen, isAdjustedHoliday)
        }
    } else {
        if (hours != null && compareHours != null && compareHours == "within" && !isSpecialCase) {
            mIsOpen = true
            currentStatus = context.getString(mOpenTodayStrRes)
            openingHoursStatus = context.getString(mOpenForExecutiveMemStrRes)
            return CurrentHoursResult(currentStatus, openingHoursStatus, mIsOpen, isAdjustedHoliday)
        }
    }

    // Null covers after closing, a day without hours, and every special holiday range.
    return null
    } finally {
        TimeZone.setDefault(previousDefaultZone)
    }
}

private fun getDayNumberSuffix(day:Int):String {
    // Formats an ordinal with ICU for the default locale, e.g. 3 becomes "3rd" in English.
    return MessageFormat("{0,ordinal}", Locale.getDefault()).format(arrayOf(day))
}

/**
 * Builds the coming-soon text from openingDate in yyyy-MM-dd form: the month name comes from the
 * parsed date and the day from the string's last two characters. For example, a day part "04"
 * gives 4 and the ordinal "4th". A null date gives an empty string, and a string that does not
 * parse makes SimpleDateFormat.parse throw.
 */
fun CurrentHours.getStatusStringForOpeningSoonWH(context: Context, warehouse: WarehouseModel): String {

    if (warehouse.openingDate != null) {

        val date: Date? = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(warehouse.openingDate)
        val dateFormat: SimpleDateFormat = SimpleDateFormat("MMMM ", Locale.getDefault())
        val dt: String? = date?.let { dateFormat.format(it) }
        val dayOfMonth = warehouse.openingDate.substring(warehouse.openingDate.length - 2).toInt()
        return context.getString(mComingSoonWHStrRes, dt,  getDayNumberSuffix(dayOfMonth))
    }
    return "";
}

/**
 * Returns "" for a null result and for any result whose hours text neither shows an emergency
 * closure nor starts with the closed-holiday text, and whose holiday status marks no special
 * hours. For the remaining results, an adjusted holiday with a non-empty status returns the given
 * title, and anything else returns the plain closed text.
 */
fun checkForEmergencyAndHolidayClosure(context: Context, closedStatus: CurrentHoursResult?, specialHoursWarehouseTitle: String): String {
    if (!((closedStatus != null && closedStatus.hours != null && closedStatus.hours!!.contains(context.getString(R.string.content_warehouseemergencyclosed))) || (closedStatus != null && closedStatus.hours != null && closedStatus.hours!!.startsWith(context.getString(R.string.ClosedHolidayNew)))
        || (closedStatus != null && closedStatus.todaysHolidaysStatus === TodaysHolidayStatus.HOLIDAY_SPECIAL_HOURS || closedStatus != null && closedStatus.todaysHolidaysStatus === TodaysHolidayStatus.EMERGENCY_SPECIAL_HOURS))) {
        return ""
    } else if (closedStatus != null && closedStatus.isAdjustedHoliday && closedStatus.status.length > 0) {
        return specialHoursWarehouseTitle
    }
    return context.getString(R.string.Closed)
}

/**
 * Text for a special-hours range: before it, closed until its start; within it, open today plus
 * its end, with mIsOpen set so the caller returns it as open; otherwise plain closed. It reads the
 * zone from mWarehouse, so it must run inside an hours function.
 */
private fun getWarehouseOpenCloseSpecialHourStringForListScreen(currentHours: CurrentHours, hours: TimeRange?, compareHours: String?, context: Context, timeUtil: WarehouseTimeUtil): String {
    var currentStatus: String
    if (hours != null && compareHours != null && compareHours == "before") {
        currentStatus = context.getString(currentHours.mClosedUntilStrRes, timeUtil.getShortUserString(context, hours.start, TimeZone.getTimeZone(if (mWarehouse != null) mWarehouse!!.timeZone else null)))
    } else if (hours != null && compareHours != null && compareHours == "within") {
        mIsOpen = true
        currentStatus = context.getString(currentHours.mOpenTodayStrRes).toString() + " " + timeUtil.getShortUserString(context, hours.end, TimeZone.getTimeZone(if (mWarehouse != null) mWarehouse!!.timeZone else null))
    } else currentStatus = context.getString(R.string.Closed)
    return currentStatus
}

/**
 * Moves the calendar forward in place, one day at a time for at most seven days, stopping at the
 * first day with hours in mHourSet. E.g. from Saturday with no Sunday hours and Monday hours: at
 * i=0 it lands on Sunday, finds no hours and sets mShowWeekday; at i=1 it lands on Monday and
 * stops. If no day has hours, the calendar ends seven days ahead.
 */
private fun incrementToNextStandardOpenDate(calendar: Calendar, timeUtil: WarehouseTimeUtil): Calendar {
    for (i in 0 until 7) {
        calendar.add(Calendar.DATE, 1)
        if (mHourSet?.getHoursForDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK), timeUtil) != null) {
            break
        }
        if (i == 0) {
            mShowWeekday = true
        }
    }
    return calendar
}

/**
 * Finds when the schedule next opens after the evaluation day: the next weekday with hours, pushed
 * past CLOSED holidays on that date, or an HOUR_CHANGE holiday's own start. Returns null if the
 * found day has no hours or its start equals its end.
 */
private fun nextOpeningHours(timeUtil: WarehouseTimeUtil): Calendar? {
    // Works on a clone so that mEvalDateTime itself is not moved forward.
    var tomorrow = incrementToNextStandardOpenDate(mEvalDateTime?.clone() as Calendar, timeUtil)
    mWarehouse?.holidays?.let { holidays ->
        for (h in holidays) {
            var d = h.getCalendarDate(timeUtil)
            if (d == null) {
                // A holiday without a date is compared as the current moment.
                d = Calendar.getInstance()
            }
            // Holidays are checked in list order, so after a CLOSED holiday moves the date, only
            // later entries are matched against the new date.
            if (d?.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR) && d?.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)) {
                if (h.holidayHoursType?.code == HolidayType.CLOSED.type) {
                    tomorrow = incrementToNextStandardOpenDate(tomorrow, timeUtil)
                    mShowWeekday = true
                } else if (h.holidayHoursType?.code == HolidayType.OPEN.type) {
                    // An OPEN holiday keeps the standard hours for that date.
                    break
                } else if (h.holidayHoursType?.code == HolidayType.HOUR_CHANGE.type) {
                    if (d != null) {
                        // Returns the holiday's own date set to its start time; a missing start
                        // gives midnight.
                        d.set(Calendar.HOUR_OF_DAY, h.getHours(timeUtil)?.start?.get(Calendar.HOUR_OF_DAY) ?: 0 )
                    }
                    if (d != null) {
                        d.set(Calendar.MINUTE, h.getHours(timeUtil)?.start?.get(Calendar.MINUTE) ?: 0 )
                    }
                    return d
                }
            }
        }
    }
    mHourSet?.getHoursForDayOfWeek(tomorrow.get(Calendar.DAY_OF_WEEK), timeUtil)?.let { timeRange ->
        var startHour = timeRange.start?.get(Calendar.HOUR_OF_DAY);
        var endHour = timeRange.end?.get(Calendar.HOUR_OF_DAY);
        var startMinute = timeRange.start?.get(Calendar.MINUTE);
        var endMinute = timeRange.end?.get(Calendar.MINUTE);
        // A range whose start and end have the same hour and minute, e.g. 00:00 to 00:00, counts
        // as no opening.
        if (startHour == endHour  && startMinute == endMinute) return null;
        tomorrow.set(Calendar.HOUR_OF_DAY, timeRange.start?.get(Calendar.HOUR_OF_DAY) ?: 0)
        tomorrow.set(Calendar.MINUTE, timeRange.start?.get(Calendar.MINUTE) ?: 0)
        return tomorrow;
    }
    return null;
}
