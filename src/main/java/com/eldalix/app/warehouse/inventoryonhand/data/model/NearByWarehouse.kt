/*
 * Describes one nearby warehouse as serializable data, with latitude and longitude kept as
 * strings.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.model

import kotlinx.serialization.Serializable

/**
 * Only address has no default, so decoding fails without it, while other missing fields become
 * null.
 */
@Serializable
data class NearByWarehouse(
    val location: String? = null,
    val warehouseName: String? = null,
    val address: WarehouseAddress,
    val distance: Double? = null,
    val distanceUnit: String? = null,
    val latitude: String? = null,
    val longitude: String? = null
)
