/*
 * Serializable availability for one date; the JSON key "date" fills availableDate, and a missing
 * remainingQuantity becomes 0.
 */
package com.eldalix.app.warehouse.cakeorder.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AvailableDate(
    @SerialName("date")
    val availableDate: String,
    val available: Boolean,
    val remainingQuantity: Int? = 0
)
