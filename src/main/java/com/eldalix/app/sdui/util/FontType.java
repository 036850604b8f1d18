/*
 * Enumerates SMALL, LARGE and NONE, which getEntries() returns in that order.
 */
package com.eldalix.app.sdui.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FontType {
    SMALL,
    LARGE,
    /**
     * The ordinals follow this order: SMALL 0, LARGE 1, NONE 2.
     */
    NONE;

    @NotNull
    public static EnumEntries<FontType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
