/*
 * Decoded response holding an item list read from the JSON key items, an error message and a trace
 * id, each null when missing.
 */
package com.eldalix.app.warehouse.warehouseioh.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BffIOHResponseDto(
    @SerialName("items")
    val iohItems: List<InventoryOHItem>? = null,
    val errorMessage: String? = null,
    val traceId: String? = null)
