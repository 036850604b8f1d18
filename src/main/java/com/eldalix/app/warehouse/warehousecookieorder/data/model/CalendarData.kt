/*
 * Serializable per-date entry with two inventory counts, each defaulting to zero.
 */
package com.eldalix.app.warehouse.warehousecookieorder.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CalendarData(
  val date: String = "",
  val inventory: Int = 0,
  val holidayCookieInv: Int = 0
)
