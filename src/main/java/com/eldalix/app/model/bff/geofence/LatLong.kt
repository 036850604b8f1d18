/*
 * Holds a coordinate pair read from JSON keys "latitude" and "longitude"; either value is null
 * when that key is missing.
 */
package com.eldalix.app.model.bff.geofence

import android.annotation.SuppressLint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class LatLong(
    @SerialName("latitude")
    val lat: Double? = null,
    @SerialName("longitude")
    val long: Double? = null
)
