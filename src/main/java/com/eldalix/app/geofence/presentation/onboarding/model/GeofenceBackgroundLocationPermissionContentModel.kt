/*
 * Holds the four strings for the background location permission dialog: its title, its message and
 * two button labels.
 */
package com.eldalix.app.geofence.presentation.onboarding.model

data class GeofenceBackgroundLocationPermissionContentModel(
    val dialogTitle: String,
    val dialogMessage: String,
    val cancelButtonLabel: String,
    val continueButtonLabel: String
)
