package com.eldalix.app.geofence.manager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GeofenceManager {

    @Nullable
    Object startGeofenceTracking(@NotNull Continuation<? super Unit> $completion);

    /**
     * The callback receives the Boolean outcome of the report. The call itself is a suspend
     * function.
     */
    @Nullable
    Object reportUserReportEvent(@NotNull Function1<? super Boolean, Unit> onReportUserReportCompleted, @NotNull Continuation<? super Unit> $completion);
}
