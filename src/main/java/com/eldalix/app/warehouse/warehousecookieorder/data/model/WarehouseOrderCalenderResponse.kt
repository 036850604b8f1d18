/*
 * Serializable holder of a warehouse number and its calendars; both fields default to empty, so
 * input without them still decodes.
 */
package com.eldalix.app.warehouse.warehousecookieorder.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WarehouseOrderCalenderResponse(
    val calendars: List<Calendar> = emptyList(),
    val warehouseNumber: String = ""
)
