package com.eldalix.app.statemanagement.warehouse

import com.eldalix.app.core.statemanagement.action.Action

/**
 *  [ GeofencePermissionAction ] - Holds the actions related to the geofence permission for warehouse feature
 */
sealed class GeofencePermissionAction : Action {

    /**
     * Field order must match GeofencePermissionState.AppPermission, since the reducer copies these
     * four values by position.
     */
    data class AppPermission(
        val preciseLocation: Boolean,
        val coarseLocation: Boolean,
        val notification: Boolean,
        val backgroundLocation: Boolean
    ) : GeofencePermissionAction()
}
