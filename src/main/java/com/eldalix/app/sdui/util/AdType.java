/*
 * Enumerates five ad types, which getEntries() returns in the listed order.
 */
package com.eldalix.app.sdui.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdType {
    /**
     * Ordinals run from 0 for FULL_WIDTH_AD to 4 for SQUARE_VARIANT.
     */
    FULL_WIDTH_AD,
    ONE_FOURTH_AD,
    HALF_AD,
    ONE_THIRD_AD,
    SQUARE_VARIANT;

    @NotNull
    public static EnumEntries<AdType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
