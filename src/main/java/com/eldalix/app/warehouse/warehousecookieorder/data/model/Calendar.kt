/*
 * Serializable pairing of per-date calendar entries with an order type string.
 */
package com.eldalix.app.warehouse.warehousecookieorder.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Calendar (
  val calendarData: List<CalendarData> = emptyList(),
  val orderType: String = ""
)
