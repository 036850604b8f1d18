package com.eldalix.app.geofence.domain.util

import com.eldalix.app.geofence.domain.usecase.RepromptAction
import com.eldalix.app.model.warehouse.WarehouseModel

/**
 * Configuration interface for reprompt behavior.
 * Provides methods for determining reprompt actions and managing reprompt state.
 */
interface RepromptConfiguration {
    /**
     * Determines the appropriate reprompt action based on the current state.
     *
     * @param warehouse The warehouse to check
     * @return The reprompt action to take
     */
    suspend fun determineRepromptAction(model: WarehouseModel): RepromptAction

    /**
     * Applies a tab-specific delay before proceeding with reprompt logic.
     */
    suspend fun applyTabSpecificDelay()

    /**
     * Sets the GeoFence Onboarding in progress state.
     *
     * @param inProgress true if onboarding is in progress, false otherwise
     */
    suspend fun setGeoFenceOnboardingInProgress(isOnboarding: Boolean)
}
