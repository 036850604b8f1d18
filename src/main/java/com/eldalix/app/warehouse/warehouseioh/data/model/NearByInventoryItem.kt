/*
 * Holds one nearby inventory result (warehouse, stock, status, distance, coordinates, score,
 * price) for kotlinx.serialization decoding.
 */
package com.eldalix.app.warehouse.warehouseioh.data.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding tolerates missing keys; only distance is numeric,
 * while coordinates, stock, score and price stay strings.
 */
@Serializable
data class NearByInventoryItem(
    val location: String? = null,
    val warehouseName: String? = null,
    val address: WarehouseAddress? = null,
    val inventoryOnHand: String? = null,
    val inventoryStatus: String? = null,
    val distance: Double? = null,
    val distanceUnit: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val searchScore: String? = null,
    val sellPrice: String? = null
)
