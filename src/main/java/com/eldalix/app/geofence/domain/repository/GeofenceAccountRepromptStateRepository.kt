package com.eldalix.app.geofence.domain.repository

import com.eldalix.app.geofence.domain.usecase.GeofenceRepromptLocalState

/**
 * Reprompt state is kept per account, so reads take an accountId. The UI status is a single value
 * not keyed by account.
 */
interface GeofenceAccountRepromptStateRepository {
    suspend fun getRepromptUiStatus(): Int

    suspend fun setRepromptUiStatus(status: Int)

    suspend fun getRepromptState(key: String): GeofenceRepromptLocalState

    suspend fun saveRepromptState(state: GeofenceRepromptLocalState)
}
