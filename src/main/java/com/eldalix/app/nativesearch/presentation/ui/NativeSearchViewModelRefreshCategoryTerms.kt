/*
 * Reruns the search for the current term with the stored category URL, criteo filter and category
 * title, as a refresh that is neither new nor cross-link, and isn't added to history.
 */
package com.eldalix.app.nativesearch.presentation.ui

internal suspend fun NativeSearchViewModel.refreshCategoryTerms() {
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
