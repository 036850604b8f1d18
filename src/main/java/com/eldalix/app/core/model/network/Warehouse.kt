/*
 * Serializable pickup date, time and warehouse number; missing fields decode as empty strings.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

@Serializable
data class Warehouse(
    val pickupDate: String = "",
    val pickupTime: String = "",
    val warehouseNumber: String = ""
)
