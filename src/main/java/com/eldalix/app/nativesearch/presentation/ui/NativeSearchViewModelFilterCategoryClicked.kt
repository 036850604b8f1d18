/*
 * Reruns the search for the current term with the category URL from a filter-category click. It
 * keeps the stored criteo category filter and category title, and runs as a refresh rather than a
 * new search, without adding to search history.
 */
package com.eldalix.app.nativesearch.presentation.ui

import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFilterCategoryClickedNetworkEvent

internal suspend fun NativeSearchViewModel.filterCategoryClicked(
    clickEvent: OnClickNetworkEvent
) {
    getSearchComponentModel(
        searchKey = searchTerm.value,
        shouldRefresh = true,
        categoryUrlTerm = (clickEvent as OnFilterCategoryClickedNetworkEvent).categoryUrl,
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
