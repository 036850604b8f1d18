package com.eldalix.app.productlisting.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Maps the search, category and merchandising pages to fixed page-ID strings, each ending in
 * "_API_app"; getPageId returns the string given to the constructor.
 */
public enum CriteoPageId {
    SEARCH_PAGE_ID("viewSearchResults_API_app"),
    CATEGORY_PAGE_ID("viewCategory_API_app"),
    MERCH_PAGE_ID("viewMerchandising_API_app");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String pageId;

    CriteoPageId(String pageId) {
        this.pageId = pageId;
    }

    @NotNull
    public final String getPageId() {
        return this.pageId;
    }

    @NotNull
    public static EnumEntries<CriteoPageId> getEntries() {
        return $ENTRIES;
    }

}
