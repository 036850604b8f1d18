/*
 * Enumerates five ad layout variants; getEntries hands out one list of the constants, built once
 * from values() when the enum initializes.
 */
package com.eldalix.app.nativesearch.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdType {
    FULL_WIDTH_AD, ONE_FOURTH_AD, HALF_AD, ONE_THIRD_AD, SQUARE_VARIANT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AdType> getEntries() {
        return $ENTRIES;
    }
}
