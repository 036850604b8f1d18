package com.eldalix.app.geofence.domain.repository;

import com.eldalix.app.geofence.domain.usecase.GeofenceRepromptLocalState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reprompt state is kept per account, so reads take an accountId. The UI status is a single value
 * not keyed by account.
 */
public interface GeofenceAccountRepromptStateRepository {

    @Nullable
    Object getRepromptUiStatus(@NotNull Continuation<? super Integer> continuation);

    @Nullable
    Object setRepromptUiStatus(int repromptUiStatus, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getRepromptState(@NotNull String accountId, @NotNull Continuation<? super GeofenceRepromptLocalState> continuation);

    @Nullable
    Object saveRepromptState(@NotNull GeofenceRepromptLocalState geofenceRepromptLocalState, @NotNull Continuation<? super Unit> continuation);
}
