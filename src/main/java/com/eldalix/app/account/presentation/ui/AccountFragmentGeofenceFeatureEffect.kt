/*
 * Reacts to a geofence feature popup effect by opening the geofence preference settings screen,
 * but only while the reprompt UI is not completed.
 */
package com.eldalix.app.account.presentation.ui

import com.eldalix.app.geofence.presentation.ui.GeofenceFeaturePopupContract

internal suspend fun AccountFragment.handleGeofenceFeatureEffect(effect: GeofenceFeaturePopupContract.Effect) {
    when (effect) {
        is GeofenceFeaturePopupContract.Effect.NavigateToGeofencePreferencesScreen -> {
            if (!geofenceFeatureSetupViewModel.isRepromptUiCompleted()) {
                showGeofencePreferenceSettingsScreen()
            }
        }

    }
}
