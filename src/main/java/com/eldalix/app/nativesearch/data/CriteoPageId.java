/*
 * Maps each of three page kinds to the page-id string sent for it; callers read that string
 * through getPageId, and getEntries gives the constants in declaration order.
 */
package com.eldalix.app.nativesearch.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CriteoPageId {
    SEARCH_PAGE_ID("viewSearchResults_API_app"),
    CATEGORY_PAGE_ID("viewCategory_API_app"),
    MERCH_PAGE_ID("viewMerchandising_API_app");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Set once per constant by the constructor from a literal and never reassigned.
     */
    @NotNull 
    private final String pageId;

    CriteoPageId(String pageId) {
        this.pageId = pageId;
    }

    @NotNull
    public static EnumEntries<CriteoPageId> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getPageId() {
        return this.pageId;
    }
}
