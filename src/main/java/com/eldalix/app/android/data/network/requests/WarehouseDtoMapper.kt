/*
 * Converts network warehouse DTOs into UI warehouse models, replacing missing strings with empty
 * strings, missing numbers with zero and missing nested objects with empty defaults. The
 * warehouse's time zone ID is resolved into a TimeZone and passed down to its hours, holidays and
 * services, so nested schedules share that zone. The list converters return null for a null list,
 * and callers then default it to an empty list.
 */
package com.eldalix.app.android.data.network.requests

import com.eldalix.app.android.ui.warehouse.model.Address
import com.eldalix.app.android.ui.warehouse.model.Holiday
import com.eldalix.app.android.ui.warehouse.model.HolidayType
import com.eldalix.app.android.ui.warehouse.model.Hour
import com.eldalix.app.android.ui.warehouse.model.Service
import com.eldalix.app.android.ui.warehouse.model.Type
import com.eldalix.app.android.ui.warehouse.model.Warehouse

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun WarehouseDetailsResponseDto.toWarehouse(): Warehouse {
    return this.warehouseDto.toWarehouse()
}

fun WarehouseResponseDto.toWarehouses(): List<Warehouse> = warehouseDtos.toWarehouses()

/**
 * Hours and regularHours are both built from the same hour list, while executiveHours always
 * starts empty.
 */
fun WarehouseDto.toWarehouse(): Warehouse {
    return Warehouse(
        warehouseId = this.warehouseId ?: 0,
        name = this.name ?: "",
        phone = this.phone ?: "",
        address = this.address.toAddress(),
        regionCode = this.regionCode ?: "",
        timeZone = this.getTimeZone(),
        hours = this.hours.toHours(this.getTimeZone()) ?: listOf(),
        regularHours = this.hours.toHours(this.getTimeZone()) ?: listOf(),
        executiveHours = ArrayList(),
        distance = this.distance ?: "",
        distanceUnit = this.distanceUnit ?: "",
        openingDate = this.openingDate?.toString() ?: "",
        holidays = this.holidays.toHolidays(this.getTimeZone()) ?: listOf(),
        services = this.services.toServices(this.getTimeZone()) ?: listOf(),
        type = this.type.toType(),
        subType = this.subType.toType()
    )
}

/**
 * Keeps input order, with the output list presized to the input size.
 */
fun List<WarehouseDto>.toWarehouses(): List<Warehouse> {
    val gasStations: MutableList<Warehouse> = ArrayList(this.size)
    forEach { gasStations.add(it.toWarehouse()) }

    return gasStations
}

fun TypeDto?.toType(): Type {
    return Type(
        code = this?.code ?: "",
        name = this?.name ?: ""
    )
}

/**
 * Resolved again on each call, so toWarehouse builds a separate TimeZone from the same ID for each
 * field.
 */
private fun WarehouseDto.getTimeZone(): TimeZone = this.timeZone.mapToTimeZone()

// Null or empty strings yield no date
private fun String?.mapToDate(): Date? = this?.takeIf { it.isNotEmpty() }?.let {
    // Locale.US keeps parsing independent of the device locale; the date is read in the default
    // time zone, and text that does not start with this pattern makes parse throw ParseException.
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    format.parse(it)
}

/**
 * Unrecognized zone IDs resolve to GMT under TimeZone.getTimeZone.
 */
private fun String?.mapToTimeZone() = TimeZone.getTimeZone(this)

/**
 * A null address yields coordinates 0.0, 0.0 and empty text fields.
 */
fun AddressDto?.toAddress(): Address {
    return Address(
        geoText = this?.geoText ?: "",
        postalCode = this?.postalCode ?: "",
        line1 = this?.line1 ?: "",
        line2 = this?.line2 ?: "",
        city = this?.city ?: "",
        countryName = this?.countryName ?: "",
        territory = this?.territory ?: "",
        latitude = this?.latitude ?: 0.0,
        longitude = this?.longitude ?: 0.0
    )
}

private fun HolidayDto.toType(): HolidayType {
    // A missing code returns UNKNOWN at once; otherwise the first HolidayType whose type equals
    // the code wins, and no match also gives UNKNOWN.
    val type = this.type?.code ?: return HolidayType.UNKNOWN
    return HolidayType.values().firstOrNull { it.type == type } ?: HolidayType.UNKNOWN
}

/**
 * Each holiday and its hour carry the warehouse zone.
 */
fun List<HolidayDto>?.toHolidays(timeZone: TimeZone): List<Holiday>? {
    if (this == null) return null

    val holidays = ArrayList<Holiday>(this.size)

    this.forEach { holidays.add(Holiday(
        type = it.toType(),
        name = it.name ?: "",
        date = it.date.mapToDate(),
        hour = it.hour.toHour(timeZone),
        timeZone = timeZone
    )) }

    return holidays
}

fun HourDto?.toHour(timeZone: TimeZone): Hour {

    val open = this?.open ?: ""
    val close = this?.close ?: ""

    // Closed entries carry the literal "null" as their times
    val isClose = this?.type?.code.equals("close", true)

    // The check ignores case, so "CLOSE" also counts; a null code is unequal to "close" and keeps
    // the real times.
    val timeOpen = run {
        if (isClose) "null"
        else open
    }

    val timeClose = run {
        if (isClose) "null"
        else close
    }

    // A null entry still yields an Hour with no weekdays and empty title, open and close.
    return Hour(
        type = this?.type.toType(),
        weekDays = this?.weekDays ?: listOf(),
        title = this?.title ?: "",
        open = timeOpen,
        close = timeClose,
        timeZone = timeZone
    )
}

fun List<HourDto>?.toHours(timeZone: TimeZone): List<Hour>? {
    if (this == null) return null

    val hours = ArrayList<Hour>(this.size)

    this.forEach { hours.add(it.toHour(timeZone)) }

    return hours
}

/**
 * Each service's own hours and holidays reuse the warehouse zone and are copied into mutable
 * lists, empty when absent.
 */
fun List<ServiceDto>?.toServices(timeZone: TimeZone): List<Service>? {
    if (this == null) return null

    val services = ArrayList<Service>(this.size)

    this.forEach {
        services.add(Service(
            code = it.code ?: "",
            name = it.name ?: "",
            phone = it.phone ?: "",
            id = it.id ?: "",
            fax = it.fax ?: "",
            hours = it.hours?.toHours(timeZone)?.toMutableList() ?: mutableListOf(),
            holidays = it.holidays?.toHolidays(timeZone)?.toMutableList() ?: mutableListOf(),
            openingDate = it.openDate ?: ""
        ))
    }

    return services
}
