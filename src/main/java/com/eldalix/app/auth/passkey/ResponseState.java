/*
 * Two-value enum, USER_CANCELED or NONE; getEntries returns an EnumEntries list built once from
 * values() when the class loads.
 */
package com.eldalix.app.auth.passkey;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ResponseState {
    USER_CANCELED,
    NONE;


    @NotNull
    private static final EnumEntries<ResponseState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ResponseState> getEntries() {
        return $ENTRIES;
    }
}
