package com.eldalix.app.geofence.report;

import com.eldalix.app.geofence.data.model.GeofenceType;
import com.eldalix.app.geofence.data.model.Georegion;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every method is a Kotlin suspend function: it returns Unit or a suspension marker and completes
 * through the continuation.
 */
public interface GeofenceLogReportUtil {
    @Nullable
    Object reportGeofenceClearFailure(@NotNull Exception exception, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object reportGeofenceCleared(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object reportGeofenceConfigChanged(@NotNull String config, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object reportGeofenceInitializationInfo(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object reportGeofenceRegistrationAttempt(@NotNull List<Georegion> georegions, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object reportGeofenceRegistrationFailure(@NotNull List<Georegion> georegions, @NotNull Exception exception, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object reportGeofenceRegistrationSuccess(@NotNull List<Georegion> georegions, @NotNull Continuation<? super Unit> continuation);

    /**
     * The callback takes a Boolean and returns nothing; callers decide what to do with the cache.
     */
    @Nullable
    Object reportGeofenceRemoteConfigFailure(@NotNull Function1<? super Boolean, Unit> updateGeofenceCache, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object reportGeofenceStopTrackingInfo(@NotNull Continuation<? super Unit> continuation);

    /**
     * transition is a raw int code rather than an enum, so no range is enforced by this signature.
     */
    @Nullable
    Object reportGeofenceTransition(@NotNull String geofenceId, @NotNull GeofenceType geofenceType, int transition, @NotNull Continuation<? super Unit> continuation);

    /**
     * errorMessage may be null, unlike every other String parameter in this interface.
     */
    @Nullable
    Object reportGeofenceTransitionError(int errorCode, @Nullable String errorMessage, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object reportGeofenceTransitionExit(@NotNull String geofenceId, int transition, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object reportGeofenceUserReportEvent(@NotNull Function1<? super Boolean, Unit> updateGeofenceCache, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object reportLocationUpdatesStarted(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object reportLocationUpdatesStopped(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object reportNotificationHidden(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object reportNotificationPermissionState(boolean granted, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object reportNotificationShown(@NotNull String geofenceId, @NotNull GeofenceType geofenceType, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object reportPermissionState(boolean granted, @NotNull Continuation<? super Unit> continuation);

    /**
     * Takes the same argument as reportPermissionState but is a separate method for the permission
     * state at a transition.
     */
    @Nullable
    Object reportPermissionStateAtTransition(boolean granted, @NotNull Continuation<? super Unit> continuation);
}
