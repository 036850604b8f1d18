package com.eldalix.app.geofence.domain;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both methods suspend, then return a Flow of Boolean for the caller to collect.
 */
public interface GeofenceUseCase {

    @Nullable
    Object startTracking(@NotNull Continuation<? super Flow<Boolean>> continuation);

    @Nullable
    Object stopTracking(@NotNull Continuation<? super Flow<Boolean>> continuation);

 }
