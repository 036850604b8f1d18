/*
 * Enumerates three content item kinds in declaration order for getEntries().
 */
package com.eldalix.app.sdui.presentation.model.tieredoffercard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TieredOfferCardContentItemType {
    /**
     * Reordering these constants changes their ordinals and the order of getEntries().
     */
    MARKDOWN,
    GHOST_TILE,
    OVERLAY_TIlE;

    @NotNull
    public static EnumEntries<TieredOfferCardContentItemType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
