/*
 * Decoded nearby-inventory reply, whose JSON "warehouses" array fills iohItems with
 * NearByInventoryItem entries.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so a reply missing any key still decodes.
 */
@Serializable
data class BffIOHNearByResponseDto(
    @SerialName("warehouses")
    val iohItems: List<NearByInventoryItem>? = null,
    val errorMessage: String? = null,
    val traceId: String? = null
)
