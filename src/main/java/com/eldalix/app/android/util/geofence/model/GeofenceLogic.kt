/*
 * Pairs an active flag with an integer lastNotification value.
 */
package com.eldalix.app.android.util.geofence.model

data class GeofenceLogic(
    val active: Boolean,
    val lastNotification: Int
)
