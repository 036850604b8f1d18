/*
 * Serializable response holding an item list read from key "items", an error message and a trace
 * id, each defaulting to null.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BffIOHResponseDto(
    @SerialName("items") val iohItems: List<InventoryOHItem>? = null,
    val errorMessage: String? = null,
    val traceId: String? = null
)
