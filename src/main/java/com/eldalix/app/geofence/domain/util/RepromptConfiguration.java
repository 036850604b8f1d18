package com.eldalix.app.geofence.domain.util;

import com.eldalix.app.geofence.domain.usecase.RepromptAction;
import com.eldalix.app.model.warehouse.WarehouseModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Configuration interface for reprompt behavior.
 * Provides methods for determining reprompt actions and managing reprompt state.
 */
public interface RepromptConfiguration {
    
    /**
     * Determines the appropriate reprompt action based on the current state.
     *
     * @param warehouse The warehouse to check
     * @return The reprompt action to take
     */
    @Nullable
    Object determineRepromptAction(@NotNull WarehouseModel warehouse, @NotNull Continuation<? super RepromptAction> $completion);
    
    /**
     * Applies a tab-specific delay before proceeding with reprompt logic.
     */
    @Nullable
    Object applyTabSpecificDelay( @NotNull Continuation<? super Unit> $completion);
    
    /**
     * Sets the GeoFence Onboarding in progress state.
     *
     * @param inProgress true if onboarding is in progress, false otherwise
     */
    @Nullable
    Object setGeoFenceOnboardingInProgress(boolean inProgress, @NotNull Continuation<? super Unit> $completion);
}
