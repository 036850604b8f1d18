/*
 * Enumerates CENTER then LEFT, so CENTER has ordinal 0 in getEntries().
 */
package com.eldalix.app.sdui.presentation.model.tieredoffercard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TieredOfferCardAlignment {
    CENTER,
    /**
     * valueOf matches case-sensitively, so "left" resolves only after it is uppercased.
     */
    LEFT;

    @NotNull
    public static EnumEntries<TieredOfferCardAlignment> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
