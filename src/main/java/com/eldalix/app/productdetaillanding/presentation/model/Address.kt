/*
 * Holds an optional postal address with coordinates, and every field defaults to null, so
 * kotlinx.serialization can decode input that omits any of them.
 */
package com.eldalix.app.productdetaillanding.presentation.model

import kotlinx.serialization.Serializable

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
    val longitude: Double? = null
)
