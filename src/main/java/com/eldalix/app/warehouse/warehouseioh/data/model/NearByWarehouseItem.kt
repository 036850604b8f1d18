/*
 * Holds one item's search, price and stock values as text, with the warehouse it is in.
 */
package com.eldalix.app.warehouse.warehouseioh.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only nearByWarehouse lacks a default, so decoding needs it, under the key "warehouse".
 */
@Serializable
data class NearByWarehouseItem(
    val searchScore: String? = null,
    val itemNumber: String? = null,
    val itemDescription: String? = null,
    val itemSign: String? = null,
    val sellPrice: String? = null,
    val inventoryOnHand: String? = null,
    val inventoryStatus: String? = null,
    @SerialName("warehouse")
    val nearByWarehouse: NearByWarehouse,
)
