package com.eldalix.app.geofence.data.model

import android.annotation.SuppressLint
import com.eldalix.app.model.bff.geofence.LatLong
import kotlinx.serialization.Serializable

/**
 * Represents a geographical region used for geofence monitoring.
 *
 * @property warehouseNumber The number of the warehouse associated with this georegion.
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class Georegion(
    val warehouseNumber: String,
    val type: GeofenceType,
    val shape: GeofenceShape,
    val latitude: Double,
    val longitude: Double,
    val radiusMeters: Float,
    val coords: List<LatLong>? = null,
)
