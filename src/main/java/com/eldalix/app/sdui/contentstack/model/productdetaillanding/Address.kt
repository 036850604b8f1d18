/*
 * Holds a location's contact details, coordinates, pickup hours and holidays as a
 * kotlinx.serialization model.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding succeeds when any key is absent.
 */
@Serializable
data class Address(
    val name: String? = null,
    val line1: String? = null,
    val city: String? = null,
    val territory: String? = null,
    val postalCode: String? = null,
    val countryName: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val geoText: String? = null,
    val pickupHours: List<String>? = null,
    val phone: String? = null,
    val holidays: List<String>? = null
)
