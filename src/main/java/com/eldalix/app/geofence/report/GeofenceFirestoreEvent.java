/*
 * Fixed set of sixteen event kinds; declaration order sets each constant's ordinal and the order
 * of the cached entries list, so reordering changes both.
 */
package com.eldalix.app.geofence.report;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum GeofenceFirestoreEvent {
    GeofenceFeatureStateChanged,
    GeofenceConfigChanged,
    PermissionState,
    NotificationPermissionState,
    GeofenceRegistrationAttempt,
    GeofenceRegistrationSuccess,
    GeofenceTransitionExit,
    GeofenceRegistrationFailure,
    GeofenceClearFailure,
    GeofenceTransition,
    GeofenceTransitionEnter,
    GeofenceTransitionError,
    LocationUpdate,
    NotificationDisplay,
    GeofenceRemoteConfigFailure,
    GeofenceUserReportEvent;

    /**
     * Built once at class load, so getEntries returns one shared list instead of copying the
     * values() array on each call.
     */
    @NotNull
    private static final EnumEntries<GeofenceFirestoreEvent> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<GeofenceFirestoreEvent> getEntries() {
        return entries;
    }
}
