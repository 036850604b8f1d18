/*
 * Holds weekday and weekend time strings as serializable lists.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.model

import kotlinx.serialization.Serializable

/**
 * Empty-list defaults let decoding succeed when either field is absent.
 */
@Serializable
data class Timings(
  val weekday: List<String> = emptyList(),
  val weekend: List<String> = emptyList()
)
