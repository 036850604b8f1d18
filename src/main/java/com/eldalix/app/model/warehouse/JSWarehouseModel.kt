/*
 * Serializable record describing one warehouse: its location, distance, opening hours, holidays,
 * names, services, classification, time zone and identifier.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits a field,
 * filling it with an empty string, 0.0, an empty list or a default nested object.
 */
@Serializable
data class JSWarehouseModel(
    val address: Address = Address(),
    val distance: Double = 0.0,
    val distanceUnit: String = "",
    val holidays: List<JSHoliday> = emptyList(),
    val hours: List<JSHour> = emptyList(),
    val name: List<JSName> = emptyList(),
    val openingDate: String = "",
    val phone: String = "",
    val regionCode: String = "",
    val services: List<JSService> = emptyList(),
    val subType: SubType = SubType(),
    val timeZone: String = "",
    val type: Type = Type(),
    val warehouseId: String = ""
)
