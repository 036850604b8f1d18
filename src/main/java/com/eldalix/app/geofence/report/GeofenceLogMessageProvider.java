package com.eldalix.app.geofence.report;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both are Kotlin suspend functions: each returns its result or a suspension marker and completes
 * through the continuation.
 */
public interface GeofenceLogMessageProvider {
    @Nullable
    Object getFirestoreLoggingData(@NotNull GeofenceFirestoreEvent geofenceFirestoreEvent, @NotNull Continuation<? super GeofenceFirestoreLoggingData> continuation);

    @Nullable
    Object getLogMessage(@NotNull String message, @NotNull Continuation<? super String> continuation);
}
