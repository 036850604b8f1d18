/*
 * Re-runs the current search from the first page with the stored criteoCategoryFilterTerm and
 * without a categoryHierarchy argument.
 */
package com.eldalix.app.productlisting.presentation.ui

suspend fun ProductListingViewModel.searchWithCriteoFilter() {
    getSearchComponentModel(
        searchKey = searchTerm.value,
        isLoadMore = false,
        categoryUrl = categoryUrlTerm,
        criteoCategoryFilter = criteoCategoryFilterTerm,
        criteoFilterQuery = null,
        isNewSearch = false
    )
}
