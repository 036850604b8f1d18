/*
 * Rebuilds a permission UI model so that its granted flag reflects the current app permission
 * state. map turns the model's permissionKey into a GeofencePermissionType. It then asks
 * getPermissionStatus for the matching flag and copies every other field unchanged into a new
 * instance.
 */
package com.eldalix.app.geofence.data.permission.model

import com.eldalix.app.statemanagement.warehouse.GeofencePermissionState

object GeofencePermissionModelMapper {

    private fun getPermissionStatus(
        type: GeofencePermissionType?,
        permission: GeofencePermissionState.AppPermission
    ): Boolean {
        // A null type, which fromString returns for a null or unknown key, falls to the else
        // branch and counts as not granted.
        return when (type) {
            // LOCATION is judged only by the background location flag, not by any foreground
            // grant.
            GeofencePermissionType.LOCATION -> permission.backgroundLocation
            GeofencePermissionType.PRECISE_LOCATION -> permission.preciseLocation
            GeofencePermissionType.NOTIFICATIONS -> permission.notification
            else -> false
        }
    }

    fun map(
        geofencePermissionUIModel: GeofencePermissionUIModel,
        currentPermissions: GeofencePermissionState.AppPermission
    ): GeofencePermissionUIModel {
        val type = GeofencePermissionType.fromString(geofencePermissionUIModel.permissionKey)
        val permissionStatus = getPermissionStatus(type, currentPermissions)

        // Builds a new instance field by field; isPermissionGranted is the only value that differs
        // from the input model.
        return GeofencePermissionUIModel(
            permissionTitle = geofencePermissionUIModel.permissionTitle,
            permissionSubtitle = geofencePermissionUIModel.permissionSubtitle,
            permissionType = geofencePermissionUIModel.permissionType,
            permissionAllow = geofencePermissionUIModel.permissionAllow,
            imageResPermissionType = geofencePermissionUIModel.imageResPermissionType,
            imageResPermissionAllow = geofencePermissionUIModel.imageResPermissionAllow,
            isPermissionGranted = permissionStatus,
            permissionKey = geofencePermissionUIModel.permissionKey
        )
    }
}
