/*
 * Builds sort and filter query strings from the view model's current sort and filter component
 * state, logs them, then asks the use case for the app header, the announcement banner and the
 * search screen, in that order. The sort query depends on the search kind. A cross-link search
 * uses its own sort query when one is given; otherwise it first sets the sort component to its
 * first option. Every other search builds the query from the current sort state as it is.
 */
package com.eldalix.app.nativesearch.presentation.ui

import com.eldalix.app.sdui.presentation.model.filterComponent.buildFilterQuery
import com.eldalix.app.sdui.presentation.model.sortcomponent.buildSortQuery
import com.eldalix.app.sdui.presentation.model.sortcomponent.updateSortIndex


internal suspend fun NativeSearchViewModel.fetchSearchComponentModel(
    isCrossLinkSearch: Boolean,
    crossLinkSortQuery: String?,
    isNewSearch: Boolean,
    searchKey: String?,
    categoryUrl: String?,
    shouldRefresh: Boolean,
    primaryCategoryUrl: String?,
    primaryCriteoCategoryFilter: String,
    criteoFilterQuery: String?,
    shouldAppendToSearchResult: Boolean,
    shouldAddToSearchHistory: Boolean,
    categoryHierarchy: String?
) {
    val sortQuery = if (isCrossLinkSearch) {
        if (crossLinkSortQuery.isNullOrEmpty()) {
            // Cross-link searches without their own sort fall back to the first sort option
            val sortComponentModel = sortComponentModelState.value
            // Index 0 is applied to the same object the query is then built from, so the query
            // reflects the first option; an empty sortList makes this index access throw.
            sortComponentModel.updateSortIndex(
                0,
                sortComponentModel.sortList[0].sortItemResId
            )
            sortComponentModel.buildSortQuery(
                featureFlag.isGRSEnabled
            )
        } else {
            crossLinkSortQuery
        }
    } else {
        sortComponentModelState.value.buildSortQuery(
            featureFlag.isGRSEnabled
        )
    }
    val filterComponentModel = filterComponentModelState.value
    val filterQuery =
        filterComponentModel?.let { it.buildFilterQuery(isGRSEnabled = false, isCriteoSearchWithMFPV2Enabled = false) }
    logger.debug(
        "NativeSearchViewModel",
        "ViewModel-> searchKey: $searchKey, " +
                "filterQuery: $filterQuery, sortQuery : $sortQuery, categoryUrl : $categoryUrl"
    )
    nativeSearchUseCase.fetchAppHeader()
    nativeSearchUseCase.fetchAnnouncementBanner()
    // Gets the raw filter and sort component states as well as the queries built from them.
    nativeSearchUseCase.fetchSearchScreen(
        searchKey,
        filterComponentModelState.value,
        filterQuery,
        shouldRefresh,
        sortQuery,
        primaryCategoryUrl,
        primaryCriteoCategoryFilter,
        criteoFilterQuery,
        sortComponentModelState.value,
        shouldAppendToSearchResult,
        shouldAddToSearchHistory,
        isCrossLinkSearch,
        categoryHierarchy
    )
}
