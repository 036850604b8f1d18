/*
 * Serializable record pairing a warehouse ID with its address text.
 */
package com.eldalix.app.warehouse.cakeorder.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs both keys, because neither field has a default.
 */
@Serializable
data class WarehouseAddress(
    @SerialName("warehouseId")
    val warehouseId: String,
    @SerialName("address")
    val address: String
)
