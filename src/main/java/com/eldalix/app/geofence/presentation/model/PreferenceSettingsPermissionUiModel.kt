/*
 * Holds the display state for one permission row: texts, icon, granted flag, the key used to
 * resolve its permission, and accessibility text for each state.
 */
package com.eldalix.app.geofence.presentation.model

import androidx.annotation.DrawableRes

data class PreferenceSettingsPermissionUiModel(
    val permissionTitle: String? = "",
    val permissionSubtitle: String? = "",
    @DrawableRes val imageResPermissionType: Int?,
    val isPermissionGranted: Boolean? = false,
    val permissionKey: String? = "",
    val permissionItemEnabledContentDescription: String = "",
    val permissionItemNotEnabledContentDescription: String = ""
)
