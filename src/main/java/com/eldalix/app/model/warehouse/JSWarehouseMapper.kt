/*
 * Converts a deserialized warehouse payload into the app's WarehouseModel field by field. The
 * public entry point hands nested hours, holidays and services to private helpers, and localized
 * name lists are reduced to their first entry.
 */
package com.eldalix.app.model.warehouse

import javax.inject.Inject

/**
 *This Mapper class is responsible for mapping data from JSonWarehouse Model to Warehouse Model.
 *
 */
class JSWarehouseMapper @Inject constructor(){

    /**
     * Holiday hours carry a plain-string type name, so it is copied directly; weekDays and title
     * are not passed.
     */
    private fun mapHolidayHours(hour: JsHolidayHour): Hour {
        return Hour(
            hoursType = HoursType(
                code = hour.hoursType.code,
                name = hour.hoursType.name,
            ),
            open = hour.open,
            close = hour.close,
        )
    }

    /**
     * An empty name list makes first() throw; a missing hour stays null, and timeZone is always
     * null.
     */
    private fun mapHolidays(holiday: JSHoliday): Holiday {
        return Holiday(
            holidayHoursType = holiday.holidayHoursType,
            name = holiday.name.first().value,
            holidayDate = holiday.holidayDate,
            hour = holiday.hour?.let { mapHolidayHours(it) },
            timeZone = null,
        )
    }

    /**
     * Shared by warehouse and service hours; an empty type-name or title list makes first() throw.
     */
    private fun mapHours(hour: JSHour): Hour {
        return Hour(
            hoursType = HoursType(
                code = hour.hoursType.code,
                name = hour.hoursType.name.first().value,
            ),
            weekDays = hour.weekDays,
            title = hour.title.first().value,
            open = hour.open,
            close = hour.close,
        )
    }

    /**
     * A null hours list stays null rather than becoming empty.
     */
    private fun mapServices(service: JSService): Service {
        return Service(
            code = service.code,
            name = service.name.first().value,
            phone = service.phone,
            hours = service.hours?.map { mapHours(it) },
        )
    }

    /**
     * warehouseId must parse as an Int: "42" becomes 42, while "A1" throws NumberFormatException.
     */
    fun mapJSWarehouseToModel(jsWarehouseModel: JSWarehouseModel): WarehouseModel {
        return WarehouseModel(
            warehouseId = jsWarehouseModel.warehouseId.toInt(),
            name = jsWarehouseModel.name.first().value,
            phone = jsWarehouseModel.phone,
            address = jsWarehouseModel.address,
            regionCode = jsWarehouseModel.regionCode,
            timeZone = jsWarehouseModel.timeZone,
            hours = jsWarehouseModel.hours.map { mapHours(it) },
            distance = jsWarehouseModel.distance,
            distanceUnit = jsWarehouseModel.distanceUnit,
            openingDate = jsWarehouseModel.openingDate,
            holidays = jsWarehouseModel.holidays.map { mapHolidays(it) },
            services = jsWarehouseModel.services.map { mapServices(it) },
            type = LocationType(
                code = jsWarehouseModel.type.code,
                name = jsWarehouseModel.type.name.first().value
            )
        )
    }
}
