/*
 * Decides what to do with a search response based on its cross-link redirect. If the redirect maps
 * to a native product listing redirect, it shows Loading, clears the previous search data and
 * restarts fetchSearchScreen with the redirect's keyword. Otherwise it passes the response, and
 * any other redirect state, to handleGrsResponse. The many parameters exist so a restarted search
 * keeps the caller's filters, sort, paging and localization settings.
 */
package com.eldalix.app.productlisting.domain

import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.network.getOrThrow
import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel
import com.eldalix.app.sdui.contentstack.model.search.RuleEntry
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel

import kotlinx.coroutines.flow.update

context(impl: ProductListingUseCaseImpl)
internal suspend fun fetchSearchScreenResponseHandler(
    response: ApiResponse<SearchItemsContainerComponent>,
    previousSelectedFilter: FilterComponentModel?,
    filterQuery: List<String>?,
    refreshData: Boolean,
    sortQuery: String?,
    categoryUrl: String?,
    criteoCategoryFilter: String,
    criteoOtherFiltersQuery: String?,
    sortComponentModel: SortComponentModel,
    isLoadMore: Boolean,
    shouldAddToSearchHistory: Boolean,
    isCrossLinkSearch: Boolean,
    localizedStringsMap: SnapshotStateMap<String, String>,
    fetchLocalizedStrings: () -> Unit,
    isNewSearch: Boolean,
    categoryHierarchy: String?,
    searchKey: String?,
    currentPlpScaffoldModel : ProductLandingScaffoldContentModel?,
    ruleEntry: RuleEntry?=null)
{
    val grsResponse = response.getOrThrow()
    // A null response body or missing redirect leaves crossLinkRedirectState null, which takes the
    // else branch.
    val redirect = grsResponse?.fusionModel?.redirect
    val crossLinkRedirectState: CrossLinkRedirectState? = redirect?.let { impl.crossLinkHelper.shouldRedirectNativeState(it) }
    //check for cross link URL
    if (crossLinkRedirectState is CrossLinkRedirectState.RedirectStateToGrsPLP) {
        // Loading is set before clearing data so the screen does not keep showing the old results
        // while the new search runs.
        impl.searchScreenComponentModelFlow.update { ProductListingViewModel.UiState.Loading }
        impl.clearDataForNewSearch() //making sure we are not passing old search data.
        val keyword = crossLinkRedirectState.keyword

        //Fetch the search screen again with the new keyword
        impl.fetchSearchScreen(
            keyword,
            previousSelectedFilter,
            filterQuery,
            refreshData,
            sortQuery,
            categoryUrl,
            criteoCategoryFilter,
            criteoOtherFiltersQuery,
            sortComponentModel,
            isLoadMore,
            shouldAddToSearchHistory,
            isCrossLinkSearch,
            localizedStringsMap,
            fetchLocalizedStrings,
            isNewSearch,
            categoryHierarchy,
        )
    } else {
        //no redirect to the GRS PLP
        impl.handleGrsResponse(
            response,
            searchKey,
            previousSelectedFilter,
            isNewSearch,
            currentPlpScaffoldModel,
            categoryUrl ?: "",
            localizedStringsMap,
            fetchLocalizedStrings,
            ruleEntry,
            crossLinkRedirectState
        )
    }
}
