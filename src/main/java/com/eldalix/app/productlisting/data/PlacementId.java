package com.eldalix.app.productlisting.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Placement keys for search page placements. Each key is the search page ID
 * "viewSearchResults_API_app", a hyphen and a suffix, e.g. SEARCH_IN_GRID gives
 * "viewSearchResults_API_app-inGrid". The prefix is typed into each literal rather than built from
 * the page-ID constants, so changing the page ID does not update these keys.
 */
public enum PlacementId {
    SEARCH_CAROUSEL_TOP("viewSearchResults_API_app-topCarousel"),
    SEARCH_CAROUSEL("viewSearchResults_API_app-Carousel"),
    SEARCH_COMMERCE_DISPLAY("viewSearchResults_API_app-CommerceDisplay"),
    SEARCH_COMMERCE_DISPLAY_BANNER_SUFFIX("viewSearchResults_API_app-iab"),
    SEARCH_IN_GRID("viewSearchResults_API_app-inGrid");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String placementIdKey;

    PlacementId(String placementIdKey) {
        this.placementIdKey = placementIdKey;
    }

    @NotNull
    public final String getPlacementIdKey() {
        return this.placementIdKey;
    }

    @NotNull
    public static EnumEntries<PlacementId> getEntries() {
        return $ENTRIES;
    }
}
