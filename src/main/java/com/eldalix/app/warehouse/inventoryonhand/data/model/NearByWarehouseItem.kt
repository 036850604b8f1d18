/*
 * Serializable model of one item at a nearby warehouse, holding optional text fields and a
 * required nested warehouse object read from the "warehouse" key.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing text keys decode as null, but the nested warehouse has no default, so decoding fails
 * when "warehouse" is absent.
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
    val nearByWarehouse: NearByWarehouse
)
