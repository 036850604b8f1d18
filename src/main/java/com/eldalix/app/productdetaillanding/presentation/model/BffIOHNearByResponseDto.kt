/*
 * Kotlinx-serialization model for a nearby-inventory response: the JSON "warehouses" array maps to
 * iohItems, and every field is optional.
 */
package com.eldalix.app.productdetaillanding.presentation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BffIOHNearByResponseDto(
    @SerialName("warehouses")
    val iohItems: List<NearByInventoryItem>? = null,
    val errorMessage: String? = null,
    val traceId: String? = null
)
