/*
 * Holds the nullable warehouse geofencing settings; the two reprompt configs default to new
 * instances and every other field defaults to null.
 */
package com.eldalix.app.geofence.data.config

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * When decoding, a missing key takes its default, but an explicit JSON null stays null because
 * every property type is nullable.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class WarehouseGeofencingConfig(
    val repromptConfig: GeofenceRepromptConfig? = GeofenceRepromptConfig(),
    val fetchGeofencesUrl: String? = null,
    val isGeofencesFromBff: Boolean? = null,
    val isPolygonTypeEnabled: Boolean? = null,
    val isGeofenceCacheEnabled: Boolean? = null,
    val isLocationUpdateRequestEnabled: Boolean? = null,
    val isNewRepromptEnabled: Boolean? = null,
    val newRepromptConfig: GeofenceNewRepromptConfig? = GeofenceNewRepromptConfig()
)
