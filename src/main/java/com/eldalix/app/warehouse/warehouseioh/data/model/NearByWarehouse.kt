/*
 * Describes one nearby warehouse as kotlinx serializable data, with name, address, distance and
 * coordinates all optional.
 */
package com.eldalix.app.warehouse.warehouseioh.data.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts missing fields; coordinates are strings
 * while distance is a Double.
 */
@Serializable
data class NearByWarehouse(
    val location: String? = null,
    val warehouseName: String? = null,
    val address: WarehouseAddress? = null,
    val distance: Double? = null,
    val distanceUnit: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
)
