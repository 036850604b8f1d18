/*
 * Enumerates FULL, HALF, ONE_THIRD, ONE_FOURTH and NONE, which getEntries() returns in that order.
 */
package com.eldalix.app.sdui.presentation.model.textsection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TextSectionType {
    FULL,
    HALF,
    ONE_THIRD,
    ONE_FOURTH,
    /**
     * NONE comes last, with ordinal 4.
     */
    NONE;

    @NotNull
    public static EnumEntries<TextSectionType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
