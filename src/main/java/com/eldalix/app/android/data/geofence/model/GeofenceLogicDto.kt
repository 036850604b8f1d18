/*
 * Holds a required active flag and an Int lastNotification, both copied into GeofenceLogic.
 */
package com.eldalix.app.android.data.geofence.model

data class GeofenceLogicDto (
    val active: Boolean,
    val lastNotification: Int,
)
