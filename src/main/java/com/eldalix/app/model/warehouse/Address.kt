package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

/**
 * A warehouse's street address and position. Every field may be absent in the response.
 */
@Serializable
data class Address(
    val geoText: String? = null,
    val postalCode: String? = null,
    val line1: String? = null,
    val line2: String? = null,
    val city: String? = null,
    val countryName: String? = null,
    val territory: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
)
