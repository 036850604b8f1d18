/*
 * Describes one nearby warehouse's stock and location record, mapped to and from serialized data
 * by kotlinx.serialization.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.model

import kotlinx.serialization.Serializable

/**
 * Address has no default, so decoding fails when it is absent; every other field falls back to
 * null when missing.
 */
@Serializable
data class NearByInventoryItem(
    val location: String? = null,
    val warehouseNumber: String? = null,
    val warehouseName: String? = null,
    val address: WarehouseAddress,
    val inventoryOnHand: String? = null,
    val inventoryStatus: String? = null,
    val distance: Double? = null,
    val distanceUnit: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val searchScore: String? = null,
    val sellPrice: String? = null
)
