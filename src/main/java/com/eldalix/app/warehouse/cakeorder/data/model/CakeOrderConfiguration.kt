/*
 * Serializable cake-order settings: warehouse addresses and landing button texts, each falling
 * back to empty when missing.
 */
package com.eldalix.app.warehouse.cakeorder.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CakeOrderConfiguration(
    val warehouseList: List<WarehouseAddress> = emptyList(),
    val whLandingButtonTitle: String = "",
    val whLandingButtonSubTitle: String = ""
)
