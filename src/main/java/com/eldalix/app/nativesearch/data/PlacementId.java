/*
 * Maps each search-page ad placement to its key string; every key is the search page id held by
 * CriteoPageId.SEARCH_PAGE_ID and PLACEMENT_SEARCH_PAGE_ID, followed by a dash and a slot suffix.
 * Callers read the key through getPlacementIdKey.
 */
package com.eldalix.app.nativesearch.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PlacementId {
    SEARCH_CAROUSEL_TOP("viewSearchResults_API_app-topCarousel"),
    SEARCH_CAROUSEL("viewSearchResults_API_app-Carousel"),
    SEARCH_COMMERCE_DISPLAY("viewSearchResults_API_app-CommerceDisplay"),
    SEARCH_COMMERCE_DISPLAY_BANNER_SUFFIX("viewSearchResults_API_app-iab"),
    SEARCH_IN_GRID("viewSearchResults_API_app-inGrid");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Set once per constant; for example, SEARCH_IN_GRID holds the page id with -inGrid appended.
     */
    @NotNull 
    private final String placementIdKey;

    PlacementId(String placementIdKey) {
        this.placementIdKey = placementIdKey;
    }

    @NotNull
    public static EnumEntries<PlacementId> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getPlacementIdKey() {
        return placementIdKey;
    }
}
