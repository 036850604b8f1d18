package com.eldalix.app.model.util

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import com.eldalix.app.modal.R
import com.eldalix.app.model.warehouse.WarehouseModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class WarehouseTimeUtilImpl @Inject constructor() : WarehouseTimeUtil {
    private val timeZoneSimpleDateFormat: SimpleDateFormat = SimpleDateFormat("z", Locale.US)

    override fun getShortUserString(context: Context, timeRange: TimeRange?, timeZone: TimeZone?, is24Hour: Boolean): String {
        if (timeZone == null || timeRange == null) {
            return ""
        }

        var output: String
        val openingTime = timeRange.start?.let { formatSimplestTime(context, it, is24Hour) }
        val closingTime = timeRange.end?.let { formatSimplestTime(context, it, is24Hour) }

        // Equal strings mean closed, including when both start and end are null.
        if (openingTime == closingTime) {
            return context.getString(R.string.Closed)
        }

        output = java.lang.String.format(Locale.US,
                "%s %s %s",
                openingTime,
                context.getString(R.string.TimeSeparatorFormat),
                closingTime)

        if (!isCurrentUserSameOffset(timeZone)) {
            timeZoneSimpleDateFormat.timeZone = timeZone
            output += " " + timeZoneSimpleDateFormat.format(Date())
        }
        return output
    }

    override fun getShortUserString(context: Context, time: Calendar?, timeZone: TimeZone?): String {
        return getShortUserString(context, time, timeZone, true)
    }

    private fun getShortUserString(context: Context, time: Calendar?, timeZone: TimeZone?, is24Hour: Boolean): String {
        if (timeZone == null || time == null) {
            return ""
        }

        var output = formatSimplestTime(context, time, is24Hour)

        if (!isCurrentUserSameOffset(timeZone)) {
            timeZoneSimpleDateFormat.timeZone = timeZone
            output += " " + timeZoneSimpleDateFormat.format(time.time)
        }
        return output
    }

    /**
     * Checks if the user and warehouse are in the same time zone, on an offset basis
     * e.g. If the user lives in UTC, and the warehouse does not recognize time zones but lives in UTC-6 (US CST)
     * half the year, but UTC-5 (US CDT) the other half, this check will change depending on the time of year.
     * @param warehouseTimeZone The time zone where the warehouse resides
     * @return Whether the user's time zone offset and the warehouse's time zone offset match
     */
    private fun areSameOffset(warehouseTimeZone: TimeZone, userTimeZone: TimeZone): Boolean {
        val nowMillis: Long = System.currentTimeMillis()
        return warehouseTimeZone.getOffset(nowMillis) == userTimeZone.getOffset(nowMillis)
    }

    /**
     * Returns a time format which is as simple as possible according to the Warehouse schedule format.
     * The simplest (2PM) includes only the hour and AM/PM
     * The next most simple (2:30PM) includes hour and minutes
     */
    private fun formatSimplestTime(context: Context, time: Calendar, is24Hour: Boolean): String {
        val timeDate = time.time
        // The device 24-hour setting wins. is24Hour only matters on 12-hour devices, where true
        // picks fixed patterns, e.g. 14:00 gives "2 PM" and 14:30 gives "2:30 PM".
        var pattern = DateFormat.is24HourFormat(context).let {
            if (it) {
                context.getString(R.string.TimeFormat_24Hour)
            } else {
                when {
                    time[Calendar.MINUTE] == 0 -> {
                        if (is24Hour) "h a" else context.getString(R.string.TimeFormat_12Hour_WithoutMinute)
                    }
                    else -> {
                        if (is24Hour) "h:mm a" else context.getString(R.string.TimeFormat_12Hour_WithMinute)
                    }
                }
            }
        }
        val hourSimpleDateFormat = SimpleDateFormat(pattern, getDeviceLocale(context))
        // Format in the calendar's own zone so the hour shown is warehouse-local, not
        // device-local.
        hourSimpleDateFormat.timeZone = time.timeZone
        var formattedTime = hourSimpleDateFormat.format(timeDate)
        // Uppercased so a lowercase marker such as "pm" always reads "PM".
        return formattedTime.uppercase(Locale.getDefault())
    }

    /**
     * Tells you if the user and warehouse currently have the same time zone offset
     * @param warehouseTimeZone The time zone where the warehouse resides
     * @return Whether the user's time zone offset and the warehouse's time zone offset match
     */
    private fun isCurrentUserSameOffset(warehouseTimeZone: TimeZone): Boolean {
        return areSameOffset(warehouseTimeZone, TimeZone.getDefault())
    }

    override fun compareTimeToRange(time: Calendar?, timeRange: TimeRange?): String? {
        if (time == null || timeRange == null || timeRange.start == null || timeRange.end == null){
            return null
        }
        val year = time[Calendar.YEAR]
        val month = time[Calendar.MONTH]
        val day = time[Calendar.DAY_OF_MONTH]

        // Moves the caller's start and end calendars onto time's date, keeping their clock time.
        // For example, time Mar 5 10:00 and start Jan 1 09:00 make start Mar 5 09:00.
        timeRange.start!![year, month] = day
        timeRange.end!![year, month] = day
        // A range that passes midnight has one end moved by a day, so that it covers the
        // time's side of midnight.
        if (timeRange.end!!.before(timeRange.start)) {
            if (time.after(timeRange.end)) {
                timeRange.end!!.add(Calendar.DAY_OF_MONTH, 1)
            } else {
                timeRange.start!!.add(Calendar.DAY_OF_MONTH, -1)
            }
        }
        val timeMillis = time.timeInMillis
        val startMillis = timeRange.start?.timeInMillis
        val endMillis = timeRange.end?.timeInMillis
        val nonNull = startMillis != null && endMillis != null
        // Both bounds are inclusive: a time equal to start or end is "within".
        return if (nonNull == timeMillis < startMillis!!) {
            "before"
        } else if (nonNull == timeMillis > endMillis!!) {
            "after"
        } else if (nonNull == (timeMillis >= startMillis && timeMillis <= endMillis)) {
            "within"
        } else {
            null
        }

    }
    @SuppressLint("SimpleDateFormat")
    override fun convertStringToDate(dateString: String): Date {
        // Lenient by default, so "2021-13-01" parses as Jan 1 2022.
        val  dateFormat = SimpleDateFormat("yyyy-MM-dd")
        var date : Date
        try {
            date = dateFormat.parse(dateString)!!
        } catch (e: ParseException) {
            e.printStackTrace()
            // Unparseable input yields the current time instead of throwing.
            date = Date()
        }
        return date
    }

    override fun getDeviceLocale(context: Context): Locale {
        // First entry of the user's preferred locale list.
        return context.resources.configuration.locales[0]
    }

    override fun getSortedList(
        list: List<WarehouseModel>,
        warehouseId: Int
    ): List<WarehouseModel> {
        val tmpList = ArrayList<WarehouseModel>()
        tmpList.addAll(list)
        // Moves only the first match to the front; the others keep their order. The break stops
        // indexing after the list has changed. With no match, the result is an unchanged copy, and
        // the input list is never modified.
        for (i in tmpList.indices) {
            if (tmpList[i].warehouseId != null && tmpList[i].warehouseId == warehouseId) {
                val warehouseItem: WarehouseModel = tmpList[i]
                tmpList.removeAt(i)
                tmpList.add(0, warehouseItem)
                break
            }
        }
        return tmpList
    }

    override fun getTimeZoneFromString(timezone: String?): TimeZone? {
        return if (timezone == null) {
            // Null falls back to the device zone; an unknown ID makes getTimeZone return GMT.
            TimeZone.getDefault()
        } else {
            TimeZone.getTimeZone(timezone)
        }
    }

    /**
     * Hardcoded tho.
     */
    override fun isWarehouseBDorHS(warehouseRegionCode: String): Boolean {
        // Case-sensitive; only the exact "HS" returns true.
        return warehouseRegionCode == "HS"
    }
}
