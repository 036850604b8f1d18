/*
 * Stores and restores the geofence permission re-prompt counters and an onboarding-in-progress
 * flag through the injected DataStorePrefManager. getRepromptState reads three stored values and
 * bundles them into one GeofenceRepromptLocalState. saveRepromptState writes the same three fields
 * back, so a state that is read and then saved keeps the same values. The onboarding flag is read
 * and written directly, apart from the re-prompt state.
 */
package com.eldalix.app.geofence.data.permission

import com.eldalix.app.geofence.domain.repository.GeofenceRepromptStateRepository
import com.eldalix.app.geofence.domain.usecase.GeofenceRepromptLocalState
import com.eldalix.app.storage.datastore.DataStorePrefManager

import javax.inject.Inject

class GeofenceRepromptStateRepositoryImpl @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,

    ) : GeofenceRepromptStateRepository {


    /**
     * The three reads run one after another; nothing here checks or derives a value.
     */
    override suspend fun getRepromptState(): GeofenceRepromptLocalState {
        val resetCount = dataStorePrefManager.getGeofencePromptResetCount()
        val timesAskedSinceLastReset =
            dataStorePrefManager.getGeofencePromptTimesAskedSinceLastReset()
        val lastAskedEpochDay = dataStorePrefManager.getGeofencePromptLastAskedEpochDay()
        return GeofenceRepromptLocalState(
            timesAskedSinceLastReset = timesAskedSinceLastReset,
            resetCount = resetCount,
            lastAskedEpochDay = lastAskedEpochDay
        )
    }

    /**
     * Each field goes through its own setter in turn: reset count, then times asked since reset,
     * then last asked epoch day.
     */
    override suspend fun saveRepromptState(state: GeofenceRepromptLocalState) {
        dataStorePrefManager.setGeofencePromptResetCount(state.resetCount)
        dataStorePrefManager.setGeofencePromptTimesAskedSinceLastReset(state.timesAskedSinceLastReset)
        dataStorePrefManager.setGeofencePromptLastAskedEpochDay(state.lastAskedEpochDay)
    }

    override suspend fun getGeoFenceOnboardingInProgress(): Boolean {
        return dataStorePrefManager.getGeoFenceOnboardingInProgress()
    }

    override suspend fun setGeoFenceOnboardingInProgress(inProgress: Boolean) {
        dataStorePrefManager.setGeoFenceOnboardingInProgress(inProgress)
    }

}
