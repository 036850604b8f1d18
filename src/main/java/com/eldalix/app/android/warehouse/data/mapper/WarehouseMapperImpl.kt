/*
 * Converts a nullable WarehouseModel into the UI Warehouse model, replacing each missing field
 * with a fixed default so the UI side gets no null names, codes or coordinates. mapToWarehouse is
 * the single entry point; it hands new lists to private helpers, each of which appends converted
 * entries to the list it receives and returns that same list. General, regular and executive hours
 * go through the same per-entry conversion, and holidays are converted the same way at warehouse
 * level and inside each service. Two private String extensions parse holiday dates and resolve
 * holiday type codes.
 */
package com.eldalix.app.android.warehouse.data.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.android.ui.warehouse.model.Address
import com.eldalix.app.android.ui.warehouse.model.Holiday
import com.eldalix.app.android.ui.warehouse.model.HolidayType
import com.eldalix.app.android.ui.warehouse.model.Hour
import com.eldalix.app.android.ui.warehouse.model.Service
import com.eldalix.app.android.ui.warehouse.model.Type
import com.eldalix.app.android.ui.warehouse.model.Warehouse
import com.eldalix.app.model.warehouse.WarehouseModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

@StabilityInferred(parameters = 1)
class WarehouseMapperImpl @Inject constructor() : WarehouseMapper {
    /**
     * Missing scalars fall back to 0, 0.0 or an empty string. The warehouse time zone goes to
     * TimeZone.getTimeZone, which returns GMT for an ID it does not recognize. distance is built
     * with a string template, so a distance of 2.5 becomes the text "2.5".
     */
    override fun mapToWarehouse(warehouse: WarehouseModel): Warehouse {
        // These lists are filled and returned by the helpers below; regular and executive hours
        // get inline new lists instead, so no two fields share a list.
        val hours = mutableListOf<Hour>()
        val holidays = mutableListOf<Holiday>()
        val services = mutableListOf<Service>()

        return Warehouse(
            warehouseId = warehouse.warehouseId ?: 0,
            name = warehouse.name.orEmpty(),
            phone = warehouse.phone.orEmpty(),
            address = Address(
                geoText = warehouse.address?.geoText.orEmpty(),
                postalCode = warehouse.address?.postalCode.orEmpty(),
                line1 = warehouse.address?.line1.orEmpty(),
                line2 = warehouse.address?.line2.orEmpty(),
                city = warehouse.address?.city.orEmpty(),
                countryName = warehouse.address?.countryName.orEmpty(),
                territory = warehouse.address?.territory.orEmpty(),
                latitude = warehouse.address?.latitude ?: 0.0,
                longitude = warehouse.address?.longitude ?: 0.0
            ),
            regionCode = warehouse.regionCode.orEmpty(),
            timeZone = TimeZone.getTimeZone(warehouse.timeZone),
            hours = getWarehouseHours(warehouse, hours),
            regularHours = getWarehouseRegularHours(warehouse, mutableListOf()),
            executiveHours = getWarehouseExecutiveHours(warehouse, mutableListOf()),
            distance = "${warehouse.distance}",
            distanceUnit = warehouse.distanceUnit.orEmpty(),
            openingDate = warehouse.openingDate.orEmpty(),
            holidays = getWarehouseHolidayList(warehouse, holidays),
            services = getListOfWarehouseServices(warehouse, services),
            type = Type(
                warehouse.type?.code.orEmpty(),
                warehouse.type?.name.orEmpty()
            ),
            subType = Type(
                warehouse.subType?.code.orEmpty(),
                warehouse.subType?.name.orEmpty()
            )
        )
    }

    /**
     * Appends one Service per source service to the given list and returns it; a null services
     * list leaves it unchanged. Service holidays follow the same rules as getWarehouseHolidayList,
     * fax is set to null, and id, phone and openingDate pass through unchanged.
     */
    private fun getListOfWarehouseServices(
        warehouse: WarehouseModel,
        services: MutableList<Service>
    ): MutableList<Service> {
        warehouse.services?.forEach {
            // Hours are taken from the warehouse-level hours, not from the service entry, so every
            // service shows the warehouse's schedule.
            services.add(
                Service(
                    code = it.code.orEmpty(),
                    name = it.name.orEmpty(),
                    id = it.id,
                    fax = null,
                    phone = it.phone,
                    openingDate = it.openingDate,
                    // each service gets its own copy of the warehouse hours
                    hours = getWarehouseHours(warehouse, mutableListOf()).toMutableList(),
                    holidays = it.holidays?.map { holiday ->
                        Holiday(
                            type = holiday.holidayHoursType?.code?.toType()
                                ?: HolidayType.UNKNOWN,
                            name = holiday.name,
                            date = holiday.holidayDate.toDate(),
                            hour = Hour(
                                type = Type(
                                    holiday.hour?.hoursType?.code.orEmpty(),
                                    holiday.hour?.hoursType?.name
                                ),
                                weekDays = listOf(),
                                title = holiday.hour?.title.orEmpty(),
                                open = holiday.hour?.open,
                                close = holiday.hour?.close,
                                timeZone = holiday.hour?.timeZone?.let { zone ->
                                    TimeZone.getTimeZone(zone)
                                } ?: TimeZone.getDefault(),
                                redundantEntry = holiday.hour?.redundantEntry
                            ),
                            timeZone = holiday.timeZone?.let { zone ->
                                TimeZone.getTimeZone(zone)
                            } ?: TimeZone.getDefault()
                        )
                    } ?: listOf()
                )
            )
        }
        return services
    }

    /**
     * Same per-entry conversion as getWarehouseHours, applied to executiveHours. Missing weekDays
     * become an empty list, and a missing per-entry time zone falls back to TimeZone.getDefault,
     * the device zone, not the warehouse's zone.
     */
    private fun getWarehouseExecutiveHours(
        warehouse: WarehouseModel,
        hours: MutableList<Hour>
    ): MutableList<Hour> {
        warehouse.executiveHours?.forEach {
            hours.add(
                Hour(
                    type = Type(
                        it.hoursType?.code.orEmpty(),
                        it.hoursType?.name.orEmpty()
                    ),
                    weekDays = it.weekDays ?: listOf(),
                    title = it.title.orEmpty(),
                    open = it.open,
                    close = it.close,
                    timeZone = it.timeZone?.let { zone -> TimeZone.getTimeZone(zone) }
                        ?: TimeZone.getDefault(),
                    redundantEntry = it.redundantEntry
                )
            )
        }
        return hours
    }

    /**
     * A holiday type code that is null or matches no HolidayType becomes UNKNOWN, and the date is
     * parsed by toDate. The nested Hour gets an empty weekDays list, and unlike the hour lists its
     * type name stays nullable instead of defaulting to empty. Missing time zones on the holiday
     * or its hour fall back to the device default.
     */
    private fun getWarehouseHolidayList(
        warehouse: WarehouseModel,
        holidays: MutableList<Holiday>
    ): MutableList<Holiday> {
        warehouse.holidays?.forEach {
            holidays.add(
                Holiday(
                    type = it.holidayHoursType?.code?.toType()
                        ?: HolidayType.UNKNOWN,
                    name = it.name,
                    date = it.holidayDate.toDate(),
                    hour = Hour(
                        type = Type(
                            it.hour?.hoursType?.code.orEmpty(),
                            it.hour?.hoursType?.name
                        ),
                        weekDays = listOf(),
                        title = it.hour?.title.orEmpty(),
                        open = it.hour?.open,
                        close = it.hour?.close,
                        timeZone = it.hour?.timeZone?.let { zone ->
                            TimeZone.getTimeZone(zone)
                        } ?: TimeZone.getDefault(),
                        redundantEntry = it.hour?.redundantEntry
                    ),
                    timeZone = it.timeZone?.let { zone ->
                        TimeZone.getTimeZone(zone)
                    } ?: TimeZone.getDefault()
                )
            )
        }
        return holidays
    }

    /**
     * Called once for the Warehouse and once per service, each time with a new list, so the
     * results share no list.
     */
    private fun getWarehouseHours(
        warehouse: WarehouseModel,
        hours: MutableList<Hour>
    ): MutableList<Hour> {
        warehouse.hours?.forEach {
            hours.add(
                Hour(
                    type = Type(
                        it.hoursType?.code.orEmpty(),
                        it.hoursType?.name.orEmpty()
                    ),
                    weekDays = it.weekDays ?: listOf(),
                    title = it.title.orEmpty(),
                    open = it.open,
                    close = it.close,
                    timeZone = it.timeZone?.let { zone -> TimeZone.getTimeZone(zone) }
                        ?: TimeZone.getDefault(),
                    redundantEntry = it.redundantEntry
                )
            )
        }
        return hours
    }

    /**
     * A null regularHours yields the empty list that was passed in.
     */
    private fun getWarehouseRegularHours(
        warehouse: WarehouseModel,
        hours: MutableList<Hour>
    ): MutableList<Hour> {
        warehouse.regularHours?.forEach {
            hours.add(
                Hour(
                    type = Type(
                        it.hoursType?.code.orEmpty(),
                        it.hoursType?.name.orEmpty()
                    ),
                    weekDays = it.weekDays ?: listOf(),
                    title = it.title.orEmpty(),
                    open = it.open,
                    close = it.close,
                    timeZone = it.timeZone?.let { zone -> TimeZone.getTimeZone(zone) }
                        ?: TimeZone.getDefault(),
                    redundantEntry = it.redundantEntry
                )
            )
        }
        return hours
    }

    /**
     * Null or empty input yields null without parsing; anything else must begin with a
     * hyphen-separated four-digit year, two-digit month and two-digit day.
     */
    private fun String?.toDate(): Date? {
        return if (this.isNullOrEmpty()) {
            null
        } else {
            // A new formatter per call keeps SimpleDateFormat, which holds mutable parse state,
            // out of shared use; Locale.US fixes digit handling whatever the device locale. parse
            // reads from the start of the string, ignores trailing text and throws ParseException
            // when no date can be read; that exception is not caught here. The result is midnight
            // in the JVM default time zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            sdf.parse(this)
        }
    }

    /**
     * Returns the first HolidayType whose type property equals the code exactly, so a code
     * differing from a constant's type only in letter case still maps to UNKNOWN.
     */
    private fun String.toType(): HolidayType {
        return HolidayType.values().firstOrNull {
            it.type == this
        } ?: HolidayType.UNKNOWN
    }
}
