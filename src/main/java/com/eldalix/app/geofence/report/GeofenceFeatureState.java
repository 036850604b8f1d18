/*
 * Two-state enum whose entries list is built once from values() and handed out as the same shared
 * list by every getEntries call.
 */
package com.eldalix.app.geofence.report;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum GeofenceFeatureState {
    INITIALIZED,
    STOPPED;

    @NotNull
    private static final EnumEntries<GeofenceFeatureState> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<GeofenceFeatureState> getEntries() {
        return entries;
    }
}
