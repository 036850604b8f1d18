/*
 * Defines the two scroll directions, Up and Down, with a cached entries list.
 */
package com.eldalix.app.nativesearch.data.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ScrollDirectionEnum {

    Up,

    Down;

    /**
     * Built once from values(), so getEntries() returns the same list on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ScrollDirectionEnum> getEntries() {
        return $ENTRIES;
    }
}
