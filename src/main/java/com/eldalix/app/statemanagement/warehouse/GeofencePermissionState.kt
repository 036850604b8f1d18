/*
 * Holds one geofence permission state whose four flags mirror the matching action, which the
 * reducer copies across field by field.
 */
package com.eldalix.app.statemanagement.warehouse

import com.eldalix.app.core.statemanagement.state.State

sealed class GeofencePermissionState : State {

    data class AppPermission(
        val preciseLocation: Boolean,
        val coarseLocation: Boolean,
        val notification: Boolean,
        val backgroundLocation: Boolean
    ) : GeofencePermissionState()
}
