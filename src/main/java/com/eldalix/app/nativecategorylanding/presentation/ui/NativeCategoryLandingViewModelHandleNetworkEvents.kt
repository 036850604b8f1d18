/*
 * Handles server-driven UI click events inside the view model, either refreshing category results
 * or reporting analytics. Filter and sort branches build query strings from the filter group and
 * sort models, then request navigation results. The filter-applied and filters-cleared branches
 * launch that request on viewModelScope with ioDispatcher, while the sort branch calls the use
 * case directly in the suspending caller. Several branches also set
 * canCategoryLandingAnalyticsBeTriggered to true and replace facetNames on the view model.
 */
package com.eldalix.app.nativecategorylanding.presentation.ui

import androidx.lifecycle.viewModelScope

import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFilterAppliedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFilterClickedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersCategoryClickAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersClearedAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnSortAndFilterClickedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnSortOptionSelected
import com.eldalix.app.sdui.presentation.model.OnUpdatedFiltersNetworkEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.buildFilterGroupQuery
import com.eldalix.app.sdui.presentation.model.sortcomponent.buildSortQuery

import kotlinx.coroutines.launch

/**
 * Routes a click event coming from the server-driven UI to the matching filter, sort or analytics handling.
 */
internal suspend fun NativeCategoryLandingViewModel.handleNetworkEvents(event: OnClickNetworkEvent) {
    when (event) {
        is OnUpdatedFiltersNetworkEvent -> {
            // Updated filters go straight to fetchFilterResults, with no analytics call and no
            // change to the flag or facetNames.
            fetchFilterResults(event.filterGroupComponentsList)
        }

        is OnFilterClickedNetworkEvent -> {
            var facetFilters = currentSearchItemsContainerComponent
                ?.filterComponentModel
                ?.filterGroupComponentModel
            if (facetFilters != null) {
                // facetNames is replaced only when the current container has a filter group;
                // otherwise the earlier value stays.
                facetNames = analyticsHelper.getFacetName(facetFilters)
            }
            val isAppSearchItem = getPrefIsFsaChdItem()
            // Click analytics are skipped only when the preference equals "1"; any other value
            // reports the click.
            if (isAppSearchItem != "1") {
                reportFilterUIClickAnalytics()
            }
        }

        is OnSortAndFilterClickedNetworkEvent -> {
            var facetFilters = currentSearchItemsContainerComponent
                ?.filterComponentModel
                ?.filterGroupComponentModel
            if (facetFilters != null) {
                facetNames = analyticsHelper.getFacetName(facetFilters)
            }
            val isAppSearchItem = getPrefIsFsaChdItem()
            if (isAppSearchItem != "1") {
                reportSortAndFilterUIClickAnalytics()
            }
        }

        is OnFilterAppliedNetworkEvent -> {
            canCategoryLandingAnalyticsBeTriggered = true
            val filterComponentModel = event.filterComponentModel?.filterGroupComponentModel
            // filterComponentModel may be null here; buildFilterGroupQuery is called on the
            // nullable value, and orEmpty below passes an empty group list in that case.
            val filterQuery = filterComponentModel.buildFilterGroupQuery()
            this.facetNames = analyticsHelper.getFacetName(filterComponentModel)
            reportCategoryLandingFilterApplied(event.filterComponentModel)
            val sortQuery = event.sortComponentModel?.buildSortQuery(featureFlag.isGRSCLPEnabled())
            // The fetch runs in a new coroutine, so this handler returns before the results
            // arrive.
            viewModelScope.launch(ioDispatcher) {
                fetchNavigationForNetworkEvent(
                    sortQuery = sortQuery,
                    filterQuery = filterQuery,
                    filterGroupModel = filterComponentModel.orEmpty(),
                )
            }
        }

        is OnSortOptionSelected -> {
            // Navigation params are reset before the new sort is stored and queried, so the
            // following fetch starts from reset params.
            nativeCategoryLandingUseCase.resetCurrentNavigationParams()
            sortComponentModelState.value = event.sortComponentModel
            val url = this.categoryUrl
            val selectedSortIndex = event.sortComponentModel.selectedSortIndex
            val sortList = event.sortComponentModel.sortList
            // The bounds check only guards the analytics report: an index of -1, or 3 with a
            // three-item list, skips reporting, but the fetch below still runs.
            if (selectedSortIndex >= 0 && selectedSortIndex < sortList.size) {
                reportSortOptionSelected(sortList[selectedSortIndex].sortItemResId)
            }
            canCategoryLandingAnalyticsBeTriggered = true
            val sortQuery =
                sortComponentModelState.value.buildSortQuery(featureFlag.isGRSCLPEnabled())
            val filterQuery = event.filterComponentModel?.filterGroupComponentModel.buildFilterGroupQuery()
            // Unlike the filter-applied branch, this fetch is not launched separately; it runs in
            // the caller's coroutine, with isNewSearch set to false.
            nativeCategoryLandingUseCase.fetchNavigationResults(
                categoryUrl = url,
                filterQuery = filterQuery,
                sortQuery = sortQuery,
                isCrosslinkSearch = false,
                isNewSearch = false,
            )
        }

        is OnFiltersClearedAnalyticsEvent -> {
            canCategoryLandingAnalyticsBeTriggered = true
            this.facetNames = emptyList()
            viewModelScope.launch(ioDispatcher) {
                // Reports the clear, then fetches again without filters, keeping the sort.
                clearFilters()
                fetchNavigationForNetworkEvent(
                    filterQuery = null,
                    sortQuery = sortComponentModelState.value.buildSortQuery(featureFlag.isGRSCLPEnabled()),
                    filterGroupModel = emptyList(),
                )
            }
        }

        is OnFiltersCategoryClickAnalyticsEvent -> {
            // Category-click reporting runs in its own coroutine and leaves the flag and
            // facetNames unchanged.
            viewModelScope.launch(ioDispatcher) {
                reportFilterCategoryClickIfNeeded(event)
            }
        }
    }
}
