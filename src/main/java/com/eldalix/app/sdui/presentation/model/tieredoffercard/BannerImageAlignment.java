/*
 * Enumerates TOP, MIDDLE and BOTTOM, which getEntries() lists in that order.
 */
package com.eldalix.app.sdui.presentation.model.tieredoffercard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BannerImageAlignment {
    TOP,
    MIDDLE,
    /**
     * The lowercase ALIGNMENT_* strings "top", "middle" and "bottom" pass valueOf only once they
     * are uppercased.
     */
    BOTTOM;

    @NotNull
    public static EnumEntries<BannerImageAlignment> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
