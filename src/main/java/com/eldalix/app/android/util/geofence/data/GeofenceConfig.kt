package com.eldalix.app.android.util.geofence.data

/**
 * GeofenceConfig Data class
 */
data class GeofenceConfig(
    var radiusInMeters: Int = 0,
)
