/*
 * Holds pickup date, time and warehouse number as strings, each empty when absent during decoding.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

@Serializable
data class WarehouseDetails(
    val pickupDate: String = "",
    val pickupTime: String = "",
    val warehouseNumber: String = ""
)
