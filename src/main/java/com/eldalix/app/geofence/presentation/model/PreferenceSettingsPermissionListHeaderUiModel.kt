/*
 * Holds the permission list header's required text, empty by default.
 */
package com.eldalix.app.geofence.presentation.model

data class PreferenceSettingsPermissionListHeaderUiModel(
    val requiredText: String = ""
)
