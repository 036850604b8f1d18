package com.eldalix.app.categorylanding.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * This enum is used to set the direction of scroll.
 */

public enum ScrollDirection {
    Up,
    Down;

    /**
     * Built once from values(), so getEntries hands back the same list instead of a fresh array
     * copy.
     */
    @NotNull
    private static final EnumEntries<ScrollDirection> $ENTRIES =
            EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ScrollDirection> getEntries() {
        return $ENTRIES;
    }

    private ScrollDirection() {
    }
}
