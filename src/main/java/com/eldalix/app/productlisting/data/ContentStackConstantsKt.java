/*
 * Placement lookup constants; PLACEMENT_SEARCH_PAGE_ID repeats, as a separate literal, the search
 * page ID used by other types in this package.
 */
package com.eldalix.app.productlisting.data;

import org.jetbrains.annotations.NotNull;

public final class ContentStackConstantsKt {

    @NotNull
    public static final String ITEM_CURATION_CRITEO = "criteo";

    @NotNull
    public static final String PLACEMENT_SEARCH_PAGE_ID = "viewSearchResults_API_app";

    @NotNull
    public static final String PLACEMENT_SEARCH_TYPE = "viewSearchResult";
}
