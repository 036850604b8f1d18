/*
 * Helpers for warehouse models that build address strings from optional parts, decide which
 * holidays apply on a date, turn hour strings into TimeRange values and choose service filters.
 * Holiday dates are strings turned into dates by WarehouseTimeUtil, and holidays are matched to
 * days by comparing the YEAR and DAY_OF_YEAR fields of two Calendars. Before parsing, each
 * hour-parsing helper sets the time zone on TimeRange.FORMAT_TIME_RANGE, so the zone and the parse
 * belong together within one call. filterUpcomingHolidays changes the JVM default zone for the
 * length of its filter and restores it afterwards.
 */
@file:JvmName("WarehouseExt")

package com.eldalix.app.model.warehouse

import android.util.Log
import com.eldalix.app.model.util.TimeRange
import com.eldalix.app.model.util.WarehouseTimeUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * A null weekDays list gives false rather than null.
 */
fun Hour.containsDayOfWeek(dayOfWeek: Int): Boolean {
    return weekDays.let {
        it?.contains(dayOfWeek)
    } ?: false
}

/**
 * Both strings are parsed as times of day only, so this compares clock times: open "22:00:00" with
 * close "06:00:00" gives true. A missing value or a parse error gives false.
 */
fun Hour.isClosingHours(): Boolean {
    val format = SimpleDateFormat("HH:mm:ss")
    return try {
        val open = open?.let { format.parse(it) }
        val close = close?.let { format.parse(it) }
        close != null && open != null && open.after(close)
    } catch (e: ParseException) {
        false
    }
}

/**
 * Keeps holidays that are not yet reached in the current year (or fall in another year), have a
 * holidayHoursType, and are not emergency closures of type OPEN. With today as day 100, a
 * same-year holiday on day 120 is kept and one on day 90 is dropped. A null list returns null.
 */
fun filterUpcomingHolidays(
    holidays: List<Holiday>?,
    warehouseTimeZone: String?,
    timeUtil: WarehouseTimeUtil
): List<Holiday>? {
    val calendar = Calendar.getInstance()
    calendar.timeZone = TimeZone.getTimeZone(warehouseTimeZone)
    // This replaces the JVM-wide default time zone until the filter is done, so holiday dates are
    // parsed in the warehouse zone.
    val previousDefaultZone = TimeZone.getDefault()
    TimeZone.setDefault(calendar.timeZone)

    try {
    return holidays?.filter {
        !it.isHolidayForCalendarDate(calendar, timeUtil) &&
                it.holidayHoursType !== null &&
                !it.isEmergencyStateOpen()
    }
    } finally {
        // Restoring in finally means an exception from date conversion inside the filter still
        // leaves the previous default zone in place.
        TimeZone.setDefault(previousDefaultZone)
    }
}

/**
 * Puts line1 and line2 on their own lines when present, then appends the locality line from the
 * local helper.
 */
fun WarehouseModel.getAddress(): String {
    // Builds "City, Territory PostalCode" from the available parts
    fun getLocalityString(address: Address): String {
        // A space joins territory and postal code only when both are non-empty. Otherwise they are
        // concatenated directly, for example "IL" and "62701" give "IL 62701". City "Springfield"
        // then gives "Springfield, IL 62701".
        val territoryAndPostalCode =
            if (!address.territory.isNullOrEmpty() && !address.postalCode.isNullOrEmpty()) {
                String.format("%s %s", address.territory, address.postalCode)
            } else {
                address.territory + address.postalCode
            }
        return if (!address.city.isNullOrEmpty() && territoryAndPostalCode.isNotEmpty()) {
            String.format("%s, %s", address.city, territoryAndPostalCode)
        } else {
            address.city + territoryAndPostalCode
        }
    }

    val stringBuilder = StringBuilder()
    if (!address?.line1.isNullOrEmpty()) {
        stringBuilder.append(address?.line1)
        stringBuilder.append("\n")
    }
    if (!address?.line2.isNullOrEmpty()) {
        stringBuilder.append(address?.line2)
        stringBuilder.append("\n")
    }
    return stringBuilder.append(address?.let { getLocalityString(it) }).toString()
}

/**
 * Returns the holiday date as a calendar in the holiday's time zone.
 * @return Calendar date
 */
fun Holiday.getCalendarDate(timeUtil: WarehouseTimeUtil): Calendar? {
    holidayDate?.let {
        val calendar = Calendar.getInstance()
        // The !! throws if the holiday date string cannot be converted.
        calendar.time = timeUtil.convertStringToDate(it)!!

        val timeZone = timeUtil.getTimeZoneFromString(this.timeZone)
        val scheduledTime = if (timeZone != null) {
            Calendar.getInstance(timeZone) ?: Calendar.getInstance()
        } else {
            Calendar.getInstance()
        }

        // Only the year and day of year are copied, so the returned calendar keeps the current
        // time of day in the holiday's zone.
        scheduledTime.set(Calendar.YEAR, calendar.get(Calendar.YEAR))
        scheduledTime.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR))
        return scheduledTime
    }

    return null
}

/**
 * Method checks if provided date falls on or after this holiday within the same year.
 * @param calendarDate - Date to check
 **/
fun Holiday.isHolidayForCalendarDate(
    calendarDate: Calendar?,
    timeUtil: WarehouseTimeUtil
): Boolean {
    // The holiday date is read in the zone of calendarDate. A null calendarDate or holidayDate
    // gives false. Example: holiday on day 359 and date on day 360 of the same year gives true,
    // while day 5 of the next year gives false.
    calendarDate?.let {
        val currentCalendar = Calendar.getInstance(calendarDate.timeZone)
        holidayDate?.let { date ->
            currentCalendar.timeInMillis = timeUtil.convertStringToDate(date)?.time!!
            return it.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) &&
                    it.get(Calendar.DAY_OF_YEAR) >= currentCalendar.get(Calendar.DAY_OF_YEAR)
        }
    }

    return false
}

/**
 * Method returns holiday scheduled for provided date.
 * @param calendarDate - Date to check
 **/
fun getHolidayForCalendarDate(
    holidays: List<Holiday>?,
    calendarDate: Calendar?,
    timeUtil: WarehouseTimeUtil
): Holiday? {
    // One Calendar is reused for every holiday. Each filter pass sets it and reads it again before
    // moving on.
    calendarDate?.let { compareDate ->
        val currentCalendar = Calendar.getInstance(calendarDate.timeZone)
        val todayHolidays = holidays?.filter { it.holidayDate != null }
            ?.filter {
                currentCalendar.timeInMillis =
                    it.holidayDate?.let { date -> timeUtil.convertStringToDate(date) }?.time!!

                compareDate.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) &&
                        compareDate.get(Calendar.DAY_OF_YEAR) ==
                        currentCalendar.get(Calendar.DAY_OF_YEAR)
            }

        // Among the holidays on this exact day, an emergency closure not typed OPEN wins over list
        // order. With a regular holiday first and such a closure second, the closure is returned.
        // Otherwise the first match is returned, or null if there is none.
        val closedStateHoliday = todayHolidays?.firstOrNull { it.isEmergencyStateClosure() && it.holidayHoursType?.code != HolidayType.OPEN.type }
        return closedStateHoliday ?: todayHolidays?.firstOrNull()
    }

    return null
}

/**
 * Method provides time range representing *Hours* for this *Holiday*
 */

fun Holiday.getHours(timeUtil: WarehouseTimeUtil): TimeRange? {
    // Only ParseException is caught. A null zone from getTimeZoneFromString throws a
    // NullPointerException out of this method.
    return try {
        TimeRange.FORMAT_TIME_RANGE.timeZone = timeUtil.getTimeZoneFromString(timeZone)!!
        TimeRange(
            hour?.open?.let { TimeRange.FORMAT_TIME_RANGE.parse(it) },
            hour?.close?.let { TimeRange.FORMAT_TIME_RANGE.parse(it) },
            timeUtil.getTimeZoneFromString(timeZone)
        )
    } catch (e: ParseException) {
        Log.w(this::class.java.simpleName, "Error parsing TimeRange", e)
        null
    }
}

fun WarehouseModel.getFormattedAddress(includeNewLine: Boolean): String {
    return address?.let { address ->
        val stringBuilder = StringBuilder()
        // A true includeNewLine puts ", " after line1, and false puts a newline. A null line1 adds
        // nothing.
        stringBuilder.append(address.line1?.let { "${address.line1}" + if (includeNewLine) ", " else "\n" })
            .append(address.city).append(", ").append(address.territory).append(" ")
        // For a country name of "US" only the first five characters of the postal code are kept,
        // so "62701-1234" becomes "62701".
        stringBuilder.append(if (address.countryName == "US") address.postalCode?.substring(0,5) ?: address.postalCode else address.postalCode)
        return stringBuilder.toString()
    } ?: ""
}

fun WarehouseModel.getSelectedWarehouseAddress(): String {
    val stringBuilder = StringBuilder()
    stringBuilder.append(this.address?.line1).append(", ").append(this.address?.city).append(" ")
        .append(this.address?.territory).append(", ").append(this.address?.postalCode ?: " -- ")
    return stringBuilder.toString()
}

/**
 * Looks up today's holiday in the default zone and matches its lowercased name against the English
 * and French emergency-closure names. A null holiday or name gives false.
 */
fun List<Holiday>.isEmergencyClosed(timeUtil: WarehouseTimeUtil): Boolean {
    return (this.getTodaysHours(timeUtil)?.name?.lowercase()
        .equals("emergency closure") || this.getTodaysHours(timeUtil)?.name?.lowercase()
        .equals("fermeture d'urgence"))
}

fun Holiday.isEmergencyStateClosure(): Boolean {
    // A null name gives false, because the nullable equals returns false for null against a
    // non-null string.
    return this.name?.lowercase().equals("emergency closure") || this.name?.lowercase()
        .equals("fermeture d'urgence")
}

fun Holiday.isEmergencyStateOpen(): Boolean {
    return this.isEmergencyStateClosure() && this.holidayHoursType?.code == HolidayType.OPEN.type
}

/**
 * When services are attached, the result is the config filters whose key matches a service code.
 * Otherwise it is the config filters whose key matches none. Config keys [A, B] with service codes
 * [A] give [A] or [B]. If the details or the config are null, the list starts empty.
 */
fun WarehouseModel.getServices(
    servicesFromDetails: List<Service>?,
    servicesFromConfig: MutableList<FilterModel>?,
    isServicesAttachedToWarehouse: Boolean
): MutableList<FilterModel> {
    var defaultUnavailableIds = mutableListOf<FilterModel>()

    servicesFromDetails?.let {
        if (servicesFromConfig !== null) {
            defaultUnavailableIds = if (isServicesAttachedToWarehouse)
                servicesFromConfig.getAvailableFiltersForServices(it, true).toMutableList()
            else
                servicesFromConfig.getAvailableFiltersForServices(it, true)
                    .toMutableList()
                    .map { it.key }
                    .let {
                        servicesFromConfig.filter { service -> !it.contains(service.key) }
                    }
                    .toMutableList()
        }
    }

    // The first config filter keyed "BD" or "CB" is appended whether or not the branch above ran.
    val bdOrHsOption = servicesFromConfig?.filter { it.key == "BD" || it.key == "CB" }?.getOrNull(0)
    if (bdOrHsOption != null) {
        defaultUnavailableIds.add(bdOrHsOption)
    }
    return defaultUnavailableIds
}

/**
 * Keeps the filters whose key matches the code of a service, or, when [filterAvailable]
 * is false, the filters for which some service has a different code.
 */
fun List<FilterModel>.getAvailableFiltersForServices(
    services: List<Service>,
    filterAvailable: Boolean
): List<FilterModel> {
    return this.filter { filter ->
        if (filterAvailable)
            // With filterAvailable false, any list of two or more different codes keeps every
            // filter. For services [A, B], filter A passes because B differs from it.
            services.any { it.code == filter.key }
        else
            services.any { it.code != filter.key }
    }
}

/**
 * "Today" is the current moment in the JVM default zone.
 */
fun List<Holiday>.getTodaysHours(timeUtil: WarehouseTimeUtil): Holiday? {
    return getHolidayForCalendarDate(
        this,
        Calendar.getInstance(TimeZone.getDefault()),
        timeUtil
    )
}

fun Service.hasHours(): Boolean {
    return hours?.isNotEmpty() ?: false
}

/**
 * Case-insensitive match against three region codes. A null regionCode gives false.
 */
fun WarehouseModel.isBDorHS(): Boolean {
    return (regionCode.equals("BD", true) || regionCode.equals("HS", true) || regionCode.equals("CB", true))
}

fun HourSet.getHoursSetForDayOfWeek(
    dayOfWeek: Int,
    timeUtil: WarehouseTimeUtil
): ArrayList<TimeRange?> {
    // Gives one entry per Hour that covers the day, in list order. Hours whose range cannot be
    // built stay in the list as null.
    return hours.filter {
        it.containsDayOfWeek(dayOfWeek)
    }.map {
        it.getTimeRange(timeUtil)
    }.toMutableList().let {
        ArrayList(it)
    }
}

fun HourSet.getHoursForDayOfWeek(
    dayOfWeek: Int,
    timeUtil: WarehouseTimeUtil
): TimeRange? {
    return hours.firstOrNull {
        it.containsDayOfWeek(dayOfWeek)
    }?.getTimeRange(timeUtil)
}

/**
 * Method returns the time range for [dayOfWeek] that contains [dateToCompare],
 * or the first time range for that day if none contains it.
 */
fun HourSet.getHoursForDayOfWeekForMultipleTimeSlots(
    dayOfWeek: Int,
    timeUtil: WarehouseTimeUtil,
    dateToCompare: Calendar?
): TimeRange? {
    // The loop does not stop early, so the last matching slot wins. For a Monday with slots 08–12
    // and 13–18 and a time of 14:00, index 1 is chosen.
    var matchingIndex = -1
    hours.forEachIndexed { index, hour ->
        if (hour.containsDayOfWeek(dayOfWeek)) {
            // For a "closed" entry the time is compared against the reversed range, close to open.
            // The returned value at the end is still the entry's normal range.
            val compareResult = if (hour.hoursType?.name.equals("closed", ignoreCase = true)) {
                timeUtil.compareTimeToRange(dateToCompare, hour.reverseClosingHours(timeUtil))
            } else {
                timeUtil.compareTimeToRange(dateToCompare, hour.getTimeRange(timeUtil))
            }

            if (compareResult == "within") {
                matchingIndex = index
            }
        }
    }
    if (matchingIndex == -1) {
        return hours.firstOrNull { it.containsDayOfWeek(dayOfWeek) }
            ?.getTimeRange(timeUtil)
    }
    return hours[matchingIndex].getTimeRange(timeUtil)
}

fun Hour.getTimeRange(timeUtil: WarehouseTimeUtil): TimeRange? {
    // Both strings must be non-empty. The formatter falls back to the default zone, but TimeRange
    // receives the zone lookup result as it is, which can be null.
    return if (open?.isNotEmpty() == true && close?.isNotEmpty() == true) {
        try {
            TimeRange.FORMAT_TIME_RANGE.timeZone =
                timeUtil.getTimeZoneFromString(timeZone) ?: TimeZone.getDefault()
            TimeRange(
                open?.let { TimeRange.FORMAT_TIME_RANGE.parse(it) },
                close?.let { TimeRange.FORMAT_TIME_RANGE.parse(it) },
                timeUtil.getTimeZoneFromString(timeZone)
            )
        } catch (e: ParseException) {
            Log.e("Hour", "Error parsing TimeRange", e)
            null
        }
    } else {
        null
    }
}

/**
 * Method returns a time range representing the opposite of *Closed* *Hours*
 * for a provided *Hour*.
 */
fun Hour.reverseClosingHours(timeUtil: WarehouseTimeUtil): TimeRange? {
    // Start and end are swapped, so a closed entry of 12:00–13:00 becomes a range from 13:00 to
    // 12:00.
    return if (open?.isNotEmpty() == true && close?.isNotEmpty() == true) {
        try {
            TimeRange.FORMAT_TIME_RANGE.timeZone =
                timeUtil.getTimeZoneFromString(timeZone) ?: TimeZone.getDefault()
            TimeRange(
                close?.let { if (open == null) null else TimeRange.FORMAT_TIME_RANGE.parse(it) },
                open?.let { if (close == null) null else TimeRange.FORMAT_TIME_RANGE.parse(it) },
                timeUtil.getTimeZoneFromString(timeZone)
            )
        } catch (e: ParseException) {
            Log.e("Hour", "Error parsing TimeRange", e)
            null
        }
    } else {
        null
    }
}

fun List<Hour>?.toHourSet(): HourSet? {
    // Copies into a mutable list for HourSet. A null receiver gives null.
    return this?.toMutableList()?.let { HourSet(it) }
}

fun WarehouseModel.isUSWarehouse(): Boolean {
    return if (this.address?.countryName.isNullOrEmpty()) {
        false
    } else {
        // Locale.US.country is "US", so this is an exact, case-sensitive match on the country
        // name.
        this.address?.countryName == Locale.US.country
    }
}

fun WarehouseModel.isOpeningDateInFuture(): Boolean {
    return try {
        openingDate?.let { opening ->
            val date = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            )
            val timeZone = if (this.timeZone == null) {
                TimeZone.getDefault()
            } else {
                TimeZone.getTimeZone(this.timeZone)
            }
            val startDateCal = Calendar.getInstance(timeZone)
            date.parse(opening)?.let {
                startDateCal.time = it
            }
            return startDateCal.after(Calendar.getInstance(timeZone))
        } ?: false
    } catch (ex: Exception) {
        ex.printStackTrace()
        false
    }
}

fun WarehouseModel.isGasStationTemporarilyClosed(): Boolean {
    // Uses the first service whose code is "gas", ignoring case. Only the first hour entry that
    // covers today is checked, and it counts as closed when its type code is "close".
    val gasService = services?.filter { it.code.equals("gas", true) }?.getOrNull(0)
    gasService?.let {
        val service = gasService
        // Uses the default zone. DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        service.hours?.firstOrNull {
            it.weekDays?.contains(dayOfWeek) == true
        }?.let {
            return it.hoursType?.code.equals("close", true)
        } ?: kotlin.run {
            return false
        }
    }
    return false
}
