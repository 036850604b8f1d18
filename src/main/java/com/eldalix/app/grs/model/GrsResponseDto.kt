/*
 * Holds a serializable response whose fields are all optional and default to null, so missing keys
 * decode to null.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only clientId is renamed, from the key "client_id"; inventoryResponse may also hold null
 * entries.
 */
@Serializable
data class GrsResponseDto(
    val myWarehouse: MyWarehouse? = null,
    val searchResult: GrsSearchResultDto? = null,
    val searchResultProvider: String? = null,
    val locale: String? = null,
    val observability: ObservabilityDto? = null,
    @SerialName("client_id") val clientId: String? = null,
    val inventoryResponse: List<InventoryResponseItem?>? = null,
    val mdoLocation: MyWarehouse? = null,
    val filterEvent: FilterEvent? = null,
)
