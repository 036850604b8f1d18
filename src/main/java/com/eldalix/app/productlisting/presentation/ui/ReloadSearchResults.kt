/*
 * Re-runs the current search as a first page rather than a load-more, with an empty
 * criteoCategoryFilter.
 */
package com.eldalix.app.productlisting.presentation.ui

suspend fun ProductListingViewModel.reloadSearchResults() {
    getSearchComponentModel(
        searchKey = searchTerm.value,
        isLoadMore = false,
        categoryUrl = categoryUrlTerm,
        criteoCategoryFilter = "",
        criteoFilterQuery = null,
        isNewSearch = false
    )
}
