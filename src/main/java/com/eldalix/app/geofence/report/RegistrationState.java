/*
 * Three-state enum whose entries list is built once from values() and returned as the same shared
 * list by getEntries.
 */
package com.eldalix.app.geofence.report;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RegistrationState {
    ATTEMPTED,
    SUCCESS,
    CLEARED;

    @NotNull
    private static final EnumEntries<RegistrationState> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RegistrationState> getEntries() {
        return entries;
    }
}
