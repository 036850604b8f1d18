/*
 * Decoded nearby-warehouse reply, whose JSON "items" array fills iohItems with NearByWarehouseItem
 * entries.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let a reply lacking items, errorMessage or traceId still decode.
 */
@Serializable
data class BffIOHNearByWarehouseResponseDto(
    @SerialName("items")
    val iohItems: List<NearByWarehouseItem>? = null,
    val errorMessage: String? = null,
    val traceId: String? = null
)
