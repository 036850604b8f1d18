package com.eldalix.app.model.util

import android.content.Context
import com.eldalix.app.model.warehouse.WarehouseModel
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Time and date helpers for warehouse hours.
 */
interface WarehouseTimeUtil {
    fun getShortUserString(context: Context, timeRange: TimeRange?, timeZone: TimeZone?, is24Hour: Boolean = false): String

    fun getShortUserString(context: Context, time: Calendar?, timeZone: TimeZone?): String

    fun compareTimeToRange(time: Calendar?, timeRange: TimeRange?): String?

    fun convertStringToDate(dateString: String): Date

    fun getDeviceLocale(context: Context): Locale

    fun getSortedList(list: List<WarehouseModel>, warehouseId: Int): List<WarehouseModel>

    fun getTimeZoneFromString(timezone: String?): TimeZone?

    fun isWarehouseBDorHS(warehouseRegionCode: String): Boolean
}
