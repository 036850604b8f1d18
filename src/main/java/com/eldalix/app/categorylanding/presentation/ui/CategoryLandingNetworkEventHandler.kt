/*
 * Turns click and filter events from the server-driven category page into view model work:
 * analytics reports, facet name updates and refetches of the result list. Most branches write
 * shared view model state (facetNames, canCategoryLandingAnalyticsBeTriggered) before they call
 * the use case, so that state matches the event that started the fetch. Paging state is reset
 * before each refetch. The filter-applied and filters-cleared branches launch their fetch on
 * viewModelScope with ioDispatcher, while the sort branch calls the use case directly in the
 * caller's coroutine.
 */
package com.eldalix.app.categorylanding.presentation.ui

import androidx.lifecycle.viewModelScope
import com.eldalix.app.sdui.presentation.model.OnCategorySliderButtonClickedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFilterAppliedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFilterClickedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersClearedAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnSortAndFilterClickedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnSortOptionSelected
import com.eldalix.app.sdui.presentation.model.OnUpdatedFiltersNetworkEvent
import com.eldalix.app.sdui.presentation.model.sortcomponent.buildSortQuery
import kotlinx.coroutines.launch

/**
 * Reacts to network events raised by the server-driven UI of the category landing page.
 * Analytics for click events are skipped when the FSA/CHD preference is "1".
 */
internal class CategoryLandingNetworkEventHandler(
    private val viewModel: CategoryLandingViewModel
) {
    @Suppress("LongMethod")
    suspend fun handle(event: OnClickNetworkEvent) {
        when (event) {
            is OnUpdatedFiltersNetworkEvent -> {
                // A filter update only fetches filter results for the given group list and reports
                // no analytics.
                viewModel.fetchFilterResults(event.filterGroupComponentsList)
            }

            is OnFilterClickedNetworkEvent -> {
                // Facet names are refreshed only when the whole chain is non-null; otherwise the
                // previous facetNames stay in place and only the analytics report runs.
                viewModel.currentSearchItemsContainerComponent?.filterComponentModel?.filterGroupComponentModel?.let {
                    viewModel.facetNames = viewModel.categoryLandingAnalyticsHelper.getFacetName(it)
                }
                if (viewModel.getPrefIsFsaChdItem() != "1") viewModel.reportFilterUIClickAnalytics()
            }

            is OnSortAndFilterClickedNetworkEvent -> {
                viewModel.currentSearchItemsContainerComponent?.filterComponentModel?.filterGroupComponentModel?.let {
                    viewModel.facetNames = viewModel.categoryLandingAnalyticsHelper.getFacetName(it)
                }
                if (viewModel.getPrefIsFsaChdItem() != "1") viewModel.reportSortAndFilterUIClickAnalytics()
            }

            is OnCategorySliderButtonClickedNetworkEvent -> {
                if (viewModel.getPrefIsFsaChdItem() != "1") viewModel.reportSearchCategorySliderButtonClickAnalytics(event.categoryName)
            }

            is OnFilterAppliedNetworkEvent -> {
                viewModel.canCategoryLandingAnalyticsBeTriggered = true
                viewModel.reportCategoryLandingFilterApplied()
                // The value is null when the event carries no sort component, and orEmpty below
                // then passes an empty query.
                val sortQuery =
                    event.sortComponentModel?.buildSortQuery(viewModel.featureFlag.isGRSEnabled())
                // Unlike the click branches, getFacetName is called here even when the filter
                // group is null.
                viewModel.facetNames =
                    viewModel.categoryLandingAnalyticsHelper.getFacetName(
                        event.filterComponentModel?.filterGroupComponentModel
                    )
                // getCategoryHierarchyUntilSelected is an extension declared on the view model,
                // hence with(viewModel), and its return value is not used here.
                event.filterComponentModel?.let {
                    with(viewModel) { it.getCategoryHierarchyUntilSelected() }
                }
                // Because the fetch is launched, handle returns before the results arrive, and the
                // work is cancelled together with the view model scope.
                viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
                    // The paging state is reset, then the page is fetched again with the applied
                    // filters and the event's sort (HandleFilterAppliedEvent).
                    viewModel.categoryLandingUseCase.resetCurrentNavigationParams()
                    viewModel.handleFilterAppliedEvent(event, sortQuery.orEmpty())
                }
            }

            is OnSortOptionSelected -> {
                // In this branch the reset and the state write run synchronously, before any
                // analytics or fetch.
                viewModel.categoryLandingUseCase.resetCurrentNavigationParams()
                viewModel.categoryLandingUseCase.sortComponentModelState.value = event.sortComponentModel
                val url = viewModel.categoryUrl
                val selectedSortIndex = event.sortComponentModel.selectedSortIndex
                val sortList = event.sortComponentModel.sortList
                // The bounds check skips only the analytics: with an index of -1 or sortList.size
                // nothing is reported, but the refetch below still runs.
                if (selectedSortIndex in sortList.indices) {
                    val sortItemResId = sortList[selectedSortIndex].sortItemResId
                    viewModel.reportSortOptionSelected(sortItemResId, event.filterComponentModel)
                }
                viewModel.canCategoryLandingAnalyticsBeTriggered = true
                // Reading back the value written above builds the query from the event's sort
                // model.
                val sortQuery = viewModel.categoryLandingUseCase.sortComponentModelState.value
                    .buildSortQuery(viewModel.featureFlag.isGRSEnabled())
                val appliedFilters = viewModel.filterUseCase.getAppliedFilters(
                    event.filterComponentModel?.filterGroupComponentModel
                )
                // The fetch uses the category URL captured before the analytics report, together
                // with filters derived from the event's filter group.
                viewModel.categoryLandingUseCase.fetchNavigationResults(
                    url, appliedFilters, sortBy = sortQuery, isCrossLink = false
                )
            }

            is OnFiltersClearedAnalyticsEvent -> {
                // Clearing empties facetNames, then refetches in an IO coroutine with
                // getAppliedFilters(null) and sortBy = null, so any sort is dropped.
                viewModel.canCategoryLandingAnalyticsBeTriggered = true
                viewModel.facetNames = emptyList()
                viewModel.handleFilterClearEvent()
                viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
                    viewModel.categoryLandingUseCase.resetCurrentNavigationParams()
                    val appliedFilters = viewModel.filterUseCase.getAppliedFilters(null)
                    viewModel.categoryLandingUseCase.fetchNavigationResults(
                        viewModel.categoryUrl,
                        appliedFilters,
                        sortBy = null,
                        isCrossLink = false
                    )
                }
            }
        }
    }
}
