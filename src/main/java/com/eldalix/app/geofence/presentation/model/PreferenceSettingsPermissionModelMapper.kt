/*
 * Rebuilds a permission settings item so its granted flag matches the current app permissions,
 * choosing which permission applies from the item's own key.
 */
package com.eldalix.app.geofence.presentation.model

import com.eldalix.app.geofence.data.permission.model.GeofenceRepromptPermissionType

fun PreferenceSettingsPermissionUiModel.mapWithPermissions(
    currentPermissions: AppPermission
): PreferenceSettingsPermissionUiModel {
    return copy(
        isPermissionGranted = when(
            GeofenceRepromptPermissionType.fromString(permissionKey)
        ) {
            GeofenceRepromptPermissionType.LOCATION -> currentPermissions.backgroundLocation
            GeofenceRepromptPermissionType.NOTIFICATION -> currentPermissions.notification
            GeofenceRepromptPermissionType.PRECISE_LOCATION -> currentPermissions.preciseLocation
            // A key that fromString cannot resolve leaves the item shown as not granted.
            null -> false
        },
    )
}
