/*
 * Names the five Explorer header layouts and exposes them through one shared entries list in
 * declaration order.
 */
package com.eldalix.app.topbar.presentation.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enumerations to define the Header State for Explorer
 */
public enum ExplorerHeaderState {
    DEFAULT_SEARCH_HEADER,
    SEARCH_HEADER_WITH_BACK,
    L2_NAV_HEADER,
    SECONDARY_HEADER,
    SHOP_SEARCH_HEADER;

    /**
     * Built once from values(), so getEntries hands out this same list instead of a new array per
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ExplorerHeaderState> getEntries() {
        return $ENTRIES;
    }
}
