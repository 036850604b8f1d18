package com.eldalix.app.productdetaillanding.presentation.model

import kotlinx.serialization.Serializable

/**
 * Presentation warehouse address value.
 */
@Serializable
data class WarehouseAddress(
    val line1: String? = null,
    val city: String? = null,
    val territory: String? = null,
    val postalCode: String? = null,
    val countryName: String? = null,
)
