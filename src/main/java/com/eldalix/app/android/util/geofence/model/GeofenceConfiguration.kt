/*
 * Bundles the actions, config and logic of a geofence into one object whose three parts are all
 * non-null.
 */
package com.eldalix.app.android.util.geofence.model

data class GeofenceConfiguration(
    val actions: GeofenceActions,
    val config: GeofenceConfig,
    val logic: GeofenceLogic
)
