/*
 * Same shape as the nearby-inventory reply, but its list is read from the JSON key "items".
 */
package com.eldalix.app.warehouse.warehouseioh.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BffIOHNearByWarehouseResponseDto(
    @SerialName("items")
    val iohItems: List<NearByWarehouseItem>? = null,
    val errorMessage: String? = null,
    val traceId: String? = null,
)
