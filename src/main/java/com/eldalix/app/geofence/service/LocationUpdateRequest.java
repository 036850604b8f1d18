package com.eldalix.app.geofence.service;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * isEnabled and start are suspending calls, and their results arrive through the continuation
 * passed in.
 */
public interface LocationUpdateRequest {
    @Nullable
    Object isEnabled(@NotNull Continuation<? super Boolean> continuation);
    @Nullable
    Object start(@NotNull Continuation<? super Unit> continuation);
    void stop();
    boolean isRunning();
    void init(@NotNull LocationUpdateRequestListener locationRequestLister);
}
