/*
 * Holds the texts, drawable ids, grant flag and content key for one permission row. Every field is
 * nullable, and only the two drawable ids lack defaults.
 */
package com.eldalix.app.geofence.data.permission.model

import androidx.annotation.DrawableRes

data class GeofencePermissionUIModel(
    val permissionTitle: String? = "",
    val permissionSubtitle: String? = "",
    val permissionType: String? = "",
    val permissionAllow: String? = "",
    @DrawableRes val imageResPermissionType: Int?,
    @DrawableRes val imageResPermissionAllow: Int?,
    val isPermissionGranted: Boolean? = false,
    val permissionKey: String? = ""
)
