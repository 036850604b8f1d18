/*
 * Holds one date's availability; the JSON key date maps to availableDate, and a missing
 * remainingQuantity decodes as 0.
 */
package com.eldalix.app.warehouse.warehousecakeorder.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AvailableDate(
    @SerialName("date") val availableDate: String,
    val available: Boolean,
    val remainingQuantity: Int? = 0
)
