/*
 * Lists four permission states (unknown, not yet set, granted and denied) and exposes them as a
 * Kotlin entries list.
 */
package com.eldalix.app.android.util.permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * An enumeration of all possible permission states.
 */
public enum PermissionState {
    PERMISSION_UNKNOWN,
    PERMISSION_NOT_YET_SET,
    PERMISSION_GRANTED,
    PERMISSION_DENIED;

    /**
     * Built once from values(), so getEntries() returns one shared list in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PermissionState> getEntries() {
        return $ENTRIES;
    }

}
