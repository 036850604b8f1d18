/*
 * Holds shared search string keys as compile-time constants; the page id here is the same text
 * that CriteoPageId.SEARCH_PAGE_ID carries.
 */
package com.eldalix.app.nativesearch.data;

import org.jetbrains.annotations.NotNull;

public final class ContentStackConstantsKt {
    @NotNull
    public static final String PLACEMENT_SEARCH_TYPE = "viewSearchResult";

    @NotNull
    public static final String PLACEMENT_SEARCH_PAGE_ID = "viewSearchResults_API_app";

    @NotNull
    public static final String ITEM_CURATION_CRITEO = "criteo";
}
