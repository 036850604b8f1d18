/*
 * Enumerates eight response types, which getEntries() exposes in declaration order.
 */
package com.eldalix.app.sdui.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BffResponseType {
    /**
     * valueOf matches these uppercase names exactly and throws IllegalArgumentException for any
     * other string, lowercase forms included.
     */
    ADBUTLER,
    CURATE_PRODUCT,
    CRITEO,
    ADOBE_PRODUCT,
    ADOBE_FREQUENTLY_VIEWED_CATEGORY,
    ADOBE_TARGET_CURATED_AD,
    ADOBE_TOP_DEALS,
    AJO_BASED_SEGMENTS;

    @NotNull
    public static EnumEntries<BffResponseType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
