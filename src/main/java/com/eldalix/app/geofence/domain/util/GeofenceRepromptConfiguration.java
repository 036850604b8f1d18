package com.eldalix.app.geofence.domain.util;

import com.eldalix.app.data.MembershipStatus;
import com.eldalix.app.geofence.domain.usecase.RepromptAction;
import com.eldalix.app.model.warehouse.WarehouseModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Kotlin suspend methods: each returns the result, or the suspension marker with the result
 * delivered later through $completion.
 */
public interface GeofenceRepromptConfiguration {
    @Nullable
    Object determineRepromptAction(@NotNull WarehouseModel warehouse, @NotNull MembershipStatus membershipStatus, @NotNull String type, @NotNull String currentScreen, @NotNull Continuation<? super RepromptAction> $completion);

    @Nullable
    Object getRepromptUiStatus(@NotNull Continuation<? super Integer> $completion);

    @Nullable
    Object setRepromptUiStatus(int status, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object handleNotNowClick(@NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object handleUserDismissal(@NotNull Continuation<? super Unit> $completion);
}
