/*
 * Serializable record of one geofence event tied to a warehouse, with a Long timestamp.
 */
package com.eldalix.app.geofence.receiver

import kotlinx.serialization.Serializable

@Serializable
data class GeofenceEvent(
    val warehouseId: String,
    val geofenceType: String,
    val geofenceShape: String,
    val timestamp: Long
)
