/*
 * Holds one sales location as decoded by kotlinx.serialization, with the JSON key
 * "salesLocationId" read into warehouseId. It also acts as a map cluster item placed at its
 * address coordinates. Its helper methods work out the gas station's opening countdown and today's
 * holiday closures by comparing "yyyy-MM-dd" strings with the device's current date.
 */
package com.eldalix.app.model.warehouse

import android.util.Log
import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WarehouseModel(
    @SerialName("salesLocationId")
    val warehouseId: Int? = -1,
    val name: String? = null,
    val phone: String? = null,
    val address: Address? = null,
    val regionCode: String? = null,
    val timeZone: String? = "America/Los_Angeles",
    var hours: List<Hour>? = null,
    var regularHours: List<Hour>? = null,
    var executiveHours: List<Hour>? = null,
    var distance: Double? = null,
    val distanceUnit: String? = null,
    val openingDate: String? = null,
    var holidays: List<Holiday>? = null,
    val services: List<Service>? = null,
    val type: LocationType? = null,
    val subType: LocationType? = null,
    val additionalInfo: AdditionalInfo? = null
) : ClusterItem {
    // Only the same instance counts as equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return false
    }

    /**
     * Uses the identity hash so that hashing agrees with the identity-based equals above.
     */
    override fun hashCode() = super.hashCode()

    override fun getPosition(): LatLng {
        // Falls back to (0.0, 0.0) when the address, its latitude or its longitude is null.
        return address?.latitude?.toDouble()?.let { lat ->
            address.longitude?.toDouble()?.let { lng ->
                LatLng(lat, lng)
            }
        } ?: LatLng(0.0, 0.0)
    }

    override fun getTitle(): String? = null

    override fun getSnippet(): String? = null

    override fun getZIndex(): Float? = null
    /**
     * Returns the whole days from today until the given date, but only for dates 1 to 30 days
     * ahead. An empty string, today's date or any past date gives -1.
     */
    private fun calculateDaysToOpening(openingDateStr: String): Int {
        if (openingDateStr.isEmpty()) return -1
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        val dateOpening = sdf.parse(openingDateStr) ?: return -1

        // Both calendars are set to local midnight so that the time of day does not affect the day
        // count.
        val todayCal = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val openingCal = Calendar.getInstance().apply {
            time = dateOpening
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val diffMillis = openingCal.timeInMillis - todayCal.timeInMillis

        // Half a day is added so the difference rounds to the nearest whole day
        val adjustedMillis = diffMillis + TimeUnit.HOURS.toMillis(12)
        // Rounding absorbs days that are 23 or 25 hours long across a daylight-saving change. For
        // example, 23h plus 12h is 35h, which counts as 1 day, where plain truncation would give
        // 0.
        val daysDiff = TimeUnit.MILLISECONDS.toDays(adjustedMillis).toInt()
        return if (daysDiff in 1..30) daysDiff else -1
    }

    fun daysToGasStationOpening(): Int {
        // The "gas" code match here is case-sensitive and uses the first matching service. With no
        // such service, or no opening date, the result is -1.
        return services?.firstOrNull { it.code == "gas" }?.let { service ->
            service.openingDate?.let { calculateDaysToOpening(it) }
        } ?: -1
    }

    fun isGasStationComingSoon() : Boolean {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val today = Date()
        return services?.firstOrNull { it.code=="gas" }?.let { serv ->
            if(serv?.openingDate?.isNotEmpty() == true){
                // The parsed date is local midnight, so an opening date of today is already before
                // now and returns false.
                val target = formatter.parse(serv.openingDate)
                target?.after(today)
            } else false
        } ?: false
    }

    // True when today is a holiday on which the warehouse is closed.
    fun warehouseIsOpenByHoliday(): Boolean {
        // The holidayDate values must match this exact "yyyy-MM-dd" text in the device's default
        // time zone.
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

        val isHolidayOpen = holidays?.any {
            it.holidayDate == currentDate &&
                    it.holidayHoursType?.code.equals("closed", ignoreCase = true)
        } ?: false

        Log.i("warehouseOpenStatus", isHolidayOpen.toString())

        return isHolidayOpen
    }



    fun isTempGasStationClosed(): Boolean {
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

        val isWarehouseOpened = warehouseIsOpenByHoliday()

        val isGasClosed = services
            ?.firstOrNull { it.code.equals("gas", ignoreCase = true) }
            ?.holidays
            ?.any {
                it.holidayDate == currentDate &&
                        it.holidayHoursType?.code.equals("closed", ignoreCase = true)
            } ?: false

        Log.i("gasClosed", isGasClosed.toString())

        // Returns true only when the warehouse itself is not in a closed holiday today but the gas
        // service, matched case-insensitively, is.
        return !isWarehouseOpened && isGasClosed
    }

}
