package com.eldalix.app.warehouse.warehouseioh.data.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding tolerates any missing key.
 */
@Serializable
data class WarehouseAddress(
    val line1: String? = null,
    val city: String? = null,
    val territory: String? = null,
    val postalCode: String? = null,
    val countryName: String? = null,
)
