/*
 * Asks again for the search component for the current term and category with a forced refresh,
 * marked as not a new search and kept out of history and navigation.
 */
package com.eldalix.app.nativesearch.presentation.ui

internal fun NativeSearchViewModel.reloadSearchComponent() {
    getSearchComponentModel(
        searchKey = searchTerm.value,
        shouldRefresh = true,
        categoryUrlTerm = categoryUrlTerm,
        criteoCategoryFilter = criteoCategoryFilterTerm,
        criteoFilterQuery = null,
        isNewSearch = false,
        isCrossLinkSearch = false,
        crossLinkFilterQuery = null,
        crossLinkSortQuery = null,
        shouldAddToSearchHistory = false,
        forceNavigation = false,
        categoryName = categoryTitle.value,
        categoryHierarchy = null
    )
}
