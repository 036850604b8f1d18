package com.eldalix.app.geofence.domain.repository

import com.eldalix.app.geofence.domain.usecase.GeofenceRepromptLocalState

/**
 * Holds one reprompt state with no account key, plus a flag for whether geofence onboarding is in
 * progress.
 */
interface GeofenceRepromptStateRepository {
    suspend fun getRepromptState(): GeofenceRepromptLocalState

    suspend fun saveRepromptState(state: GeofenceRepromptLocalState)

    suspend fun getGeoFenceOnboardingInProgress(): Boolean

    suspend fun setGeoFenceOnboardingInProgress(inProgress: Boolean)
}
