/*
 * Converts a GeofenceConfigurationDto into the domain GeofenceConfiguration by handing each of its
 * three parts to a private mapper. Fields are copied as they are, so nulls and empty lists pass
 * through with no defaults or checks.
 */
package com.eldalix.app.android.data.geofence.model

import com.eldalix.app.android.util.geofence.model.GeofenceActions
import com.eldalix.app.android.util.geofence.model.GeofenceConfig
import com.eldalix.app.android.util.geofence.model.GeofenceConfiguration
import com.eldalix.app.android.util.geofence.model.GeofenceLogic

/**
 * The only public entry point; the private mappers below are reached only through it.
 */
fun GeofenceConfigurationDto.mapToGeofenceConfiguration() =
    GeofenceConfiguration(
        actions = actions.mapToGeofenceActions(),
        config = config.mapToGeofenceConfig(),
        logic = logic.mapToGeofenceLogic()
    )

private fun GeofenceActionsDto.mapToGeofenceActions() =
    GeofenceActions(
        targetTab = targetTab,
        title = title,
        message = message,
        url = url,
        analytics = analytics
    )

private fun GeofenceConfigDto.mapToGeofenceConfig() =
    GeofenceConfig(
        radiusInMeters = radiusInMeters,
        warehouses = warehouses,
        dmcTypes = dmcTypes
    )

/**
 * lastNotification keeps its Int value as is, with no unit conversion.
 */
private fun GeofenceLogicDto.mapToGeofenceLogic() =
    GeofenceLogic(
        active = active,
        lastNotification = lastNotification
    )
