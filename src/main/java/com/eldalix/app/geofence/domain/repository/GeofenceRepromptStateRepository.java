package com.eldalix.app.geofence.domain.repository;

import com.eldalix.app.geofence.domain.usecase.GeofenceRepromptLocalState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds one reprompt state with no account key, plus a flag for whether geofence onboarding is in
 * progress.
 */
public interface GeofenceRepromptStateRepository {

    @Nullable
    Object getRepromptState(@NotNull Continuation<? super GeofenceRepromptLocalState> continuation);

    @Nullable
    Object saveRepromptState(@NotNull GeofenceRepromptLocalState geofenceRepromptLocalState, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getGeoFenceOnboardingInProgress(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object setGeoFenceOnboardingInProgress(boolean flag, @NotNull Continuation<? super Unit> continuation);
 }
