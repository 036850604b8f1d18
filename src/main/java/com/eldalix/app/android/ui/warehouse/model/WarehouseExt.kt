/*
 * Formats a warehouse postal address and works out whether, and in how many days, the warehouse
 * and its service with code "gas" open. It also matches holidays to calendar days and turns Hour
 * open/close strings into TimeRange values. The opening-date helpers pass "yyyy-MM-dd" strings to
 * two private functions, which set both today and the opening date to local midnight before
 * comparing them. The hour and holiday parsers set the shared TimeRange.FORMAT_TIME_RANGE to the
 * model's timeZone before each parse. Two functions pull a named JSON object or array out of a
 * Volley response body.
 */
@file:JvmName("WarehouseExt")

package com.eldalix.app.android.ui.warehouse.model

import android.util.Log
import com.android.volley.NetworkResponse
import com.eldalix.app.android.ui.warehouse.hours.HolidayHoursSet
import com.eldalix.app.android.ui.warehouse.hours.HourSet
import com.eldalix.app.android.util.isNullOrEmpty
import com.eldalix.app.android.util.time.TimeRange
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Each address line is added with a trailing newline only when it is non-empty, and the locality
 * line comes last. For example, line1 "12 Main St", an empty line2, city "Springfield", territory
 * "IL" and postal code "62701" give "12 Main St\nSpringfield, IL 62701".
 */
fun Warehouse.getAddress(): String {
    var addressString = StringBuilder()
    // Address line 1
    if (address.line1.length > 0) {
        addressString = addressString.append(address.line1).append("\n")
    }

    // Address line 2
    if (address.line2.length > 0) {
        addressString = addressString.append(address.line2).append("\n")
    }

    // Locality name
    addressString = addressString.append(getLocalityString(address))

    return addressString.toString()
}

val Warehouse.isUSWarehouse: Boolean
    get() = if (address.countryName.isNullOrEmpty()) {
        false
    } else {
        // Locale.US.country is the two-letter code "US", so only a countryName holding exactly
        // that code counts as US.
        address.countryName == Locale.US.country
    }

/**
 * Returns GAS_FIRST only when both dates parse and the warehouse date is strictly after the gas
 * date. If either date is missing, empty or unparseable, or the two dates are equal, the result is
 * WAREHOUSE_FIRST. For example, a warehouse date one day after the gas date gives GAS_FIRST.
 */
fun Warehouse.getOpeningOrder(): OpeningOrder {
    val warehouseOpenDate = this.openingDate
    val gasStation = this.services.firstOrNull { it.code == "gas" }
    val warehouseOpenDateString: String? = gasStation?.openingDate

    if (warehouseOpenDate.isNullOrEmpty() || warehouseOpenDateString.isNullOrEmpty())
        return OpeningOrder.WAREHOUSE_FIRST

    val parser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    var warehouseOpenDateAsDate: Date? = null
    var warehouseOpenDateAsDateString: Date? = null
    // If the first parse throws, the second is skipped, and the null checks below then choose
    // WAREHOUSE_FIRST.
    try {
        warehouseOpenDateAsDate = parser.parse(warehouseOpenDate)
        warehouseOpenDateAsDateString = parser.parse(warehouseOpenDateString)
    } catch (exception:ParseException) {
        // Unparseable dates fall back to the warehouse opening first
    }

    if (warehouseOpenDateAsDate == null)
        return OpeningOrder.WAREHOUSE_FIRST
    if(warehouseOpenDateAsDateString == null)
        return OpeningOrder.WAREHOUSE_FIRST
    if (warehouseOpenDateAsDate.after(warehouseOpenDateAsDateString)) {
        return OpeningOrder.GAS_FIRST
    } else {
        return OpeningOrder.WAREHOUSE_FIRST
    }
}

/**
 * The value is -1 both when there is no date and when calculateDaysToOpening finds the date
 * outside 1..30, so callers cannot tell these two cases apart.
 */
fun Warehouse.daysToWarehouseOpening(): Int {
    if (this.openingDate != null) {
        return calculateDaysToOpening(this.openingDate)
    } else {
        return -1
    }
}

fun Warehouse.daysToGasStationOpening(): Int {
    val gasStation = this.services.firstOrNull { it.code == "gas" }
    if (gasStation?.openingDate != null) {
        return calculateDaysToOpening(gasStation?.openingDate!!)
    } else {
        return -1
    }
}

val Warehouse.isOpeningWithin30Days: Boolean
    get() {
        val daysToWarehouse = daysToWarehouseOpening()
        val daysToGas = daysToGasStationOpening()
        // An opening today gives 0 days and a past opening gives -1, so neither case counts as
        // within 30 days.
        return (daysToWarehouse in 1..30) || ((daysToGas in 1..30))
    }

val Warehouse.isWarehouseComingSoon: Boolean
    get() {
        if (this.openingDate != null) {
            return isDateComingSoon(this.openingDate)
        } else {
            return false
        }
    }

val Warehouse.isGasStationComingSoon: Boolean
    get() {
        val gasStation = this.services.firstOrNull { it.code == "gas" }
        if (gasStation?.openingDate != null) {
            return isDateComingSoon(gasStation?.openingDate!!)
        } else {
            return false
        }
    }

/**
 * This reads the warehouse's own openingDate, not the gas service's, so it always gives the same
 * result as isWarehouseComingSoon.
 */
val Warehouse.isStandaloneGasStationComingSoon: Boolean
    get() {
        if (this.openingDate != null) {
            return isDateComingSoon(this.openingDate)
        } else {
            return false
        }
    }

val Warehouse.isWarehouseAndGasComingSoon: Boolean
    get() {
        val gasStation = this.services.firstOrNull { it.code == "gas" }
        // A gas service that exists but has no opening date makes isGasStationComingSoon false,
        // and so makes this whole property false.
        return isWarehouseComingSoon && (gasStation == null || isGasStationComingSoon) && !isStandaloneGas()
    }

fun Service.hasHours(): Boolean = hours.isNotEmpty()

val List<Holiday>.todaysHours: Holiday?
    get() {
        // Today's date in the device's default time zone
        val calendar = Calendar.getInstance(TimeZone.getDefault())

        // Return the holiday falling on today's date, if any
        return getHolidayForCalendarDate(calendar)
    }

val List<Holiday>.isEmergencyClosed: Boolean
    get() {
        // Kotlin's lowercase() uses the root locale, so the English and French closure labels
        // match regardless of device language. Each read of todaysHours builds a fresh Calendar
        // for the current moment.
        return todaysHours?.name?.lowercase() == "emergency closure" ||
                todaysHours?.name?.lowercase() == "fermeture d'urgence"
    }

/**
 * One Calendar in evalDate's zone is set to each holiday's instant in turn, and the first holiday
 * whose YEAR and DAY_OF_YEAR match is returned. For example, an instant at 00:00 UTC read in a
 * UTC-5 zone is 19:00 on the previous day, so it matches that earlier date.
 */
fun List<Holiday>.getHolidayForCalendarDate(
    evalDate: Calendar
): Holiday? {
    // Calendar in the time zone of the evaluated date
    val evalCalendarY = Calendar.getInstance(evalDate.timeZone)
    val filteredHours =  filter { holiday ->
        holiday.date != null
    }

    // Checks if the holiday date falls on the
    // same day as the given input Calendar
    return filteredHours.find { holiday ->
        holiday.date?.let { holidayDate ->
            evalCalendarY.timeInMillis = holidayDate.time
            evalDate.get(Calendar.YEAR) == evalCalendarY.get(Calendar.YEAR)
                    && evalDate.get(Calendar.DAY_OF_YEAR) == evalCalendarY.get(Calendar.DAY_OF_YEAR)
        } ?: false

    }
}

/**
 * Year and day-of-year come from the date as seen in the device zone and are then set on a
 * calendar in the holiday's timeZone. That calendar keeps the current time of day it was created
 * with, so only its date part reflects the holiday.
 */
fun Holiday.getCalendarDate(): Calendar? {
    if (date != null) {
        val defaultZoneDate = Calendar.getInstance()
        defaultZoneDate.time = date

        val calendar = Calendar.getInstance(timeZone)
        calendar.set(Calendar.YEAR, defaultZoneDate.get(Calendar.YEAR))
        calendar.set(Calendar.DAY_OF_YEAR, defaultZoneDate.get(Calendar.DAY_OF_YEAR))

        return calendar
    } else {
        return null
    }
}


// List<Holiday> extensions
fun List<Holiday>?.toHolidayHourSet(): HolidayHoursSet? =
    this?.toMutableList()?.let { HolidayHoursSet(it) }

// List<Hour> extensions
fun List<Hour>?.toHourSet(): HourSet? =
    this?.toMutableList()?.let { HourSet(it) }

/**
 * Both ends are set to local midnight, and 12 hours are added before truncating to whole days so
 * that a 23- or 25-hour DST day still counts as one day. For example, three days across a
 * spring-forward change is 71 hours; 71 + 12 = 83 hours, which truncates to 3 days.
 */
private fun calculateDaysToOpening(openDate: String): Int {
    if (openDate.isEmpty())
        return -1
    val parser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    // SimpleDateFormat.parse(String) throws ParseException on a malformed string, and this
    // function does not catch it.
    var openDateAsDate: Date? = parser.parse(openDate) ?: return -1

    val todayDate = Calendar.getInstance()
    todayDate.set(Calendar.HOUR_OF_DAY, 0)
    todayDate.set(Calendar.MINUTE, 0)
    todayDate.set(Calendar.SECOND, 0)
    todayDate.set(Calendar.MILLISECOND, 0)

    val openDate = Calendar.getInstance()
    openDate.time = openDateAsDate
    openDate.set(Calendar.HOUR_OF_DAY, 0)
    openDate.set(Calendar.MINUTE, 0)
    openDate.set(Calendar.SECOND, 0)
    openDate.set(Calendar.MILLISECOND, 0)

    val diffInMillis = openDate.timeInMillis - todayDate.timeInMillis
    val diffDays = TimeUnit.MILLISECONDS.toDays(diffInMillis + TimeUnit.HOURS.toMillis(12)).toInt()
    if (diffDays in 1..30) {
        return diffDays
    } else {
        return -1
    }
}

/**
 * Returns true only when the opening's midnight is strictly after today's midnight. An opening
 * today gives false, and there is no upper limit on how far ahead the date can be.
 */
private fun isDateComingSoon(openDate: String): Boolean {
    if (openDate.isEmpty())
        return false
    val parser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    var openDateAsDate: Date? = parser.parse(openDate) ?: return false

    val todayDate = Date()
    val cal = Calendar.getInstance()

    cal.time = todayDate
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)

    val openDate = Calendar.getInstance()
    openDate.time = openDateAsDate
    openDate.set(Calendar.HOUR_OF_DAY, 0)
    openDate.set(Calendar.MINUTE, 0)
    openDate.set(Calendar.SECOND, 0)
    openDate.set(Calendar.MILLISECOND, 0)
    if (openDate.after(cal)) {
        return true
    } else {
        return false
    }
}

/**
 * Separators appear only between parts that are both present. For example, city "Springfield" with
 * territory "IL" and no postal code gives "Springfield, IL", and a city alone gives just
 * "Springfield".
 */
private fun getLocalityString(legacyAddress: Address): String {

    var combinedTerritoryZip = ""
    if (legacyAddress.territory.isNotEmpty() && legacyAddress.postalCode.isNotEmpty()) {
        combinedTerritoryZip = String.format(
            "%s %s", legacyAddress.territory,
            legacyAddress.postalCode
        )
    } else {
        combinedTerritoryZip = legacyAddress.territory + legacyAddress.postalCode
    }

    return if (legacyAddress.city.isNotEmpty() && combinedTerritoryZip.isNotEmpty()) {
        String.format("%s, %s", legacyAddress.city, combinedTerritoryZip)
    } else {
        legacyAddress.city + combinedTerritoryZip
    }
}

/**
 * Mutates this Hour in place and returns the same instance, not a copy.
 */
fun Hour.swapValues(): Hour {
    val oldClose = close
    close = open
    open = oldClose
    return this
}

/**
 * Return the TimeRange for open and close, if
 * possible. If any of the time strings are null,
 * blank or "null", or parsing fails, then null
 * is returned.
 *
 * @return The parsed TimeRange, or null
 */
fun Hour.getTimeRange(): TimeRange? {
    // The literal string "null", in any letter case, is treated the same as a missing value.
    val open = open?.let {
        if (it.isBlank() || it.lowercase() == "null") null else it
    }
    val close = close?.let {
        if (it.isBlank() || it.lowercase() == "null") null else it
    }
    return open?.let {
        close?.let {
            try {
                TimeRange.FORMAT_TIME_RANGE.let {
                    // This sets the time zone on the shared formatter instance, so it stays set
                    // for later users of FORMAT_TIME_RANGE.
                    it.timeZone = timeZone
                    TimeRange(it.parse(open), it.parse(close), timeZone)
                }
            } catch (pe: ParseException) {
                Log.e("Hour", "Error parsing TimeRange: open=" + open + " close=" + close, pe)
                null
            }
        }
    }
}

/**
 * Returns true when the open time is later than the close time, for example open "22:00:00" and
 * close "06:00:00". Equal times, a missing value or an unparseable string give false.
 */
fun Hour.isClosingHours(): Boolean {
    val simpleDateFormat =  SimpleDateFormat("HH:mm:ss")
    try {
        val dateOne: Date? = open?.let { simpleDateFormat.parse(it) }
        val dateTwo: Date? = close?.let { simpleDateFormat.parse(it) }
        if(dateOne != null && dateTwo != null) {
            if(dateOne.getTime() > dateTwo.getTime()){
                return true
            }
        }
    } catch (e: ParseException) {
        // Unparseable times are not treated as closing hours
    }
    return false
}

/*
 * Checks if this HourSet considers a specific
 * day of the week (1=Sunday ... 7=Saturday)
 * to be within its operating hours and returns the
 * corresponding TimeRange or null.
 *
 * @param dayOfWeek   1=Sunday ... 7=Saturday
 * @return TimeRange or null
 */

fun HourSet.getHoursForDayOfWeek(dayOfWeek: Int): TimeRange? {
    // Only the first Hour covering the day is used. If its range fails to parse, null is returned
    // even when a later entry covers the same day.
    for (hour in hours) {
        if (hour.containsDayOfWeek(dayOfWeek)) {
            return hour.getTimeRange()?.let { it }
        }
    }
    return null
}

/**
 * Every Hour covering the day contributes one entry in list order, so an unparseable entry shows
 * up as a null element rather than being dropped.
 */
fun HourSet.getHoursSetForDayOfWeek(dayOfWeek: Int): ArrayList<TimeRange?> {
    val timeRanges = arrayListOf<TimeRange?>()
    val filteredHours = hours.filter { hour ->
        hour.containsDayOfWeek(dayOfWeek)
    }
    filteredHours.forEach{ item ->
        timeRanges.add(item.getTimeRange())
    }
    return timeRanges
}

/**
 * @return TRUE if the specific Hour contains the day of week
 * @param dayOfWeek   1=Sunday ... 7=Saturday
 */
fun Hour.containsDayOfWeek(dayOfWeek: Int): Boolean = weekDays.contains(dayOfWeek)


fun getJsonObjectFromNetworkResponse(response: NetworkResponse, jsonKey: String): JsonObject {
    val parser = JsonParser()
    // The body bytes are decoded as UTF-8, parsed as a JSON object, and the value under jsonKey is
    // returned as an object.
    return parser.parse(String(response.data)).getAsJsonObject().get(jsonKey).getAsJsonObject()
}

fun getJsonArrayFromNetworkResponse(response: NetworkResponse, jsonKey: String): JsonArray {
    val parser = JsonParser()
    return parser.parse(String(response.data)).getAsJsonObject().get(jsonKey).getAsJsonArray()
}


/**
 * Returns null when either time is missing. A ParseException is logged as a warning and also
 * yields null.
 */
fun Holiday.getHours(): TimeRange? {
    try {
        val formatterClosedTime = TimeRange.FORMAT_TIME_RANGE
        formatterClosedTime.timeZone = timeZone
        val open = hour.open?.let { formatterClosedTime.parse(it) } ?: return null
        val close = hour.close?.let { formatterClosedTime.parse(it) } ?: return null

        return TimeRange(open, close, timeZone)
    } catch (pe: ParseException) {
        Log.w(this.javaClass.simpleName, "Error parsing TimeRange", pe)
    }
    return null
}
