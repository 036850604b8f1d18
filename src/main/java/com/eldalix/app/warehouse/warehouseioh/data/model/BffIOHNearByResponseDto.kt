/*
 * Decoded nearby-inventory reply: items read from the JSON key "warehouses", or an error message
 * and trace id.
 */
package com.eldalix.app.warehouse.warehouseioh.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the JSON still decode.
 */
@Serializable
data class BffIOHNearByResponseDto(
    @SerialName("warehouses")
    val iohItems: List<NearByInventoryItem>? = null,
    val errorMessage: String? = null,
    val traceId: String? = null,
)
