/*
 * Starts the full-page load trace, then asks the product listing view model for the first page of
 * search results. The search, category, cross-link and filter settings are all fixed when the
 * action is built.
 */
package com.eldalix.app.android.productlisting

import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel

internal class FetchSearchResultAction(
    private val helper: ProductListingHelper,
    private val isNewSearch: Boolean,
    private val criteoFilterString: String,
    private val crossLinkFilterQuery: String?,
    private val searchKey: String?,
    private val categoryUrl: String?,
    private val isCrossLinkSearch: Boolean,
    private val crossLinkSortQuery: String?,
    private val shouldAddToSearchHistory: Boolean,
    private val grsFilters: Map<String, String>?,
    private val filterQuery: List<String>?,
    private val categoryHierarchy: String?
) {
    suspend operator fun invoke(result: Pair<String, Int?>) {
        // performanceViewModel is nullable, so when it is null no trace starts but the search
        // request still runs.
        helper.performanceViewModel?.startNativeSearchFullPageLoadTrace()
        // Parsed cross-link filters are sent (as criteoFilterQuery) only on a new search with no
        // Criteo filter and a non-empty cross-link query. Otherwise null is sent, while the raw
        // query still goes as crossLinkFilterQuery.
        val filteredCrossLinkFilterQuery = if (isNewSearch && criteoFilterString.isEmpty() && crossLinkFilterQuery?.isNotEmpty() == true) {
            // The condition has already checked crossLinkFilterQuery, so parseQueryToMap is only
            // given a non-null, non-empty query here.
            helper.parseQueryToMap(query = crossLinkFilterQuery)
        } else null
        // isLoadMore is always false, so this asks for a fresh first page rather than appending.
        // criteoFilterString is passed unchanged even when empty. crossLinkFilterQuery keeps its
        // raw value whether or not the parsed map is null.
        helper.productListingViewModel.getSearchComponentModel(
            searchKey = searchKey,
            isLoadMore = false,
            categoryUrl = categoryUrl,
            criteoCategoryFilter = criteoFilterString,
            criteoFilterQuery = filteredCrossLinkFilterQuery,
            isNewSearch = isNewSearch,
            isCrossLinkSearch = isCrossLinkSearch,
            crossLinkFilterQuery = crossLinkFilterQuery,
            crossLinkSortQuery = crossLinkSortQuery,
            shouldAddToSearchHistory = shouldAddToSearchHistory,
            grsFilters = grsFilters,
            filterQuery = filterQuery,
            categoryHierarchy = categoryHierarchy
        )
    }
}
