/*
 * Lists five ad size variants; $ENTRIES is built once from values() so getEntries returns the same
 * list on each call instead of a fresh array.
 */
package com.eldalix.app.productlisting.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdType {
    FULL_WIDTH_AD,
    ONE_FOURTH_AD,
    HALF_AD,
    ONE_THIRD_AD,
    SQUARE_VARIANT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AdType> getEntries() {
        return $ENTRIES;
    }
}
