/*
 * Pairs a required latitude and longitude with optional limit, country code, app version and build
 * number fields.
 */
package com.eldalix.app.model.bff.geofence

data class GeofenceRequest(
    val latitude: Double,
    val longitude: Double,
    val limit: Int? = null,
    val countryCode: String? = null,
    val appVersion: String? = null,
    val buildNumber: String? = null
)
