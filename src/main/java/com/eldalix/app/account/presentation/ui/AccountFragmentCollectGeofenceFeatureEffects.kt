package com.eldalix.app.account.presentation.ui

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects geofence feature effects, handling only the latest one
 */
    internal suspend fun AccountFragment.collectGeofenceFeatureEffects() {
        // A new effect cancels handling of the previous one.
        geofenceFeatureSetupViewModel.effect.collectLatest { effect ->
            handleGeofenceFeatureEffect(effect)
        }
    }
