/*
 * Represents a warehouse as a Google Maps cluster item placed at its address coordinates, and
 * answers open/closed questions from its hours, services and holidays. The gas checks look up the
 * service with code "gas" and compare today's weekday or date against that service's hour and
 * holiday entries. Holiday dates are compared as yyyy-MM-dd strings.
 */
package com.eldalix.app.android.ui.warehouse.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class Warehouse(
    val warehouseId: Int,
    val name: String,
    val phone: String,
    val address: Address,
    val regionCode: String,
    val timeZone: TimeZone,
    val hours: List<Hour>,
    var regularHours: List<Hour>,
    var executiveHours: List<Hour>,
    val distance: String,
    val distanceUnit: String,
    val openingDate: String,
    var holidays: List<Holiday>,
    val services: List<Service>,
    val type: Type,
    val subType: Type,
) : ClusterItem {
    override fun getPosition(): LatLng = LatLng(address.latitude, address.longitude)
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null
    override fun getZIndex(): Float? = null

    fun isBDorHS() = regionCode.equals("BD", ignoreCase = true) ||
            subType.name.equals("Home Showroom", ignoreCase = true) ||
            regionCode.equals("CB", ignoreCase = true)

    /**
     * Returns true when there is no gas service, or when no gas hour lists today's Calendar
     * weekday (Sunday is 1, Saturday is 7). If the first matching hour has a null type, the
     * nullable equals returns false, so the station counts as open.
     */
    fun isGasStationTemporarilyClosed(): Boolean {
        val gas = this.services.filter { it.code.equals("gas", true) }.firstOrNull()
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        return if (gas != null) {
            val hour = gas.hours?.firstOrNull { it.weekDays?.contains(currentDay) == true }
            if (hour != null) hour.type?.code.equals("close", true) else true
        } else true
    }

    fun isStandaloneGas(): Boolean = subType.name.equals("Standalone Gas Station", ignoreCase = true)
    /**
     * True only when a gas-service holiday today is CLOSED and warehouseIsOpenByHoliday is false;
     * the "gas" lookup here is case-sensitive.
     */
    fun isTempGasStationClosed(): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val currentDate = sdf.format(Date())
        val statusOpen = warehouseIsOpenByHoliday()
        val holidays = this.services.firstOrNull { it.code == "gas" }?.holidays.orEmpty()
        val statusClosed = holidays.any {
            currentDate == it.date?.let {
                sdf.format(it)
            } && it.type == HolidayType.CLOSED
        }
        return !statusOpen && statusClosed
    }

    fun updateExecutiveHoursInformation(executiveHoursKey: String) {
        // For example, key "exec" sends "Executive Hours" to executiveHours and "Store Hours" to
        // regularHours, so each hour lands in exactly one list.
        this.executiveHours = this.hours.filter { it.title.contains(executiveHoursKey, ignoreCase = true) }
        this.regularHours = this.hours.filter { !it.title.contains(executiveHoursKey, ignoreCase = true) }
    }

    // True when one of the warehouse holidays falls on today and is of type CLOSED.
    fun warehouseIsOpenByHoliday(): Boolean {
        // Formatting both sides with the same pattern compares calendar days in the device's
        // default time zone, ignoring time of day; a null holiday date never matches.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val currentDate = sdf.format(Date())
        return holidays.any {
            currentDate == it.date?.let { sdf.format(it) } && it.type == HolidayType.CLOSED
        }
    }
}
