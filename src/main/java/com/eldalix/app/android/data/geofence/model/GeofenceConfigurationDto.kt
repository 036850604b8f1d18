/*
 * Groups non-null actions, config and logic parts that mapToGeofenceConfiguration converts
 * together.
 */
package com.eldalix.app.android.data.geofence.model

data class GeofenceConfigurationDto (
    val actions: GeofenceActionsDto,
    val config: GeofenceConfigDto,
    val logic: GeofenceLogicDto,
)
