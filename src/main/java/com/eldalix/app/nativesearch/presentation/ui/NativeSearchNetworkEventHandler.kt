/*
 * Dispatches click events from server-driven search components to the view model's filter, sort,
 * pagination and analytics handlers. Most branches launch work on viewModelScope with ioDispatcher
 * and return without waiting, while load-more runs inside withContext so the caller suspends until
 * it finishes. Filter and sort branches first store the event's component model in view-model
 * state before starting background work. The isFilterCleared flag links branches: a clear sets it,
 * suppressing applied-filter analytics until a reported filter click resets it. Unmatched event
 * types are ignored.
 */
package com.eldalix.app.nativesearch.presentation.ui

import androidx.lifecycle.viewModelScope
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFilterAppliedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFilterCategoryClickedCategoryEventNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFilterCategoryClickedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFilterClickedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersAppliedAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersCategoryClickAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersClearedAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersDismissedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersLoadedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnLoadMoreClicked
import com.eldalix.app.sdui.presentation.model.OnSearchWithPillBadgeLabel
import com.eldalix.app.sdui.presentation.model.OnSortOptionSelected
import com.eldalix.app.sdui.presentation.model.OnUpdatedFiltersNetworkEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun NativeSearchViewModel.handleNetworkEvent(event: OnClickNetworkEvent) {
    when (event) {
        is OnLoadMoreClicked -> {
            // Runs on the IO dispatcher but, unlike the launched branches, suspends this handler
            // until the report finishes.
            withContext(context = ioDispatcher) {
                reportLoadMoreClick(event)
            }
        }

        is OnFilterCategoryClickedNetworkEvent -> {
            // The state is assigned on the calling thread before the coroutine is launched, so it
            // is already set when filterCategoryClicked runs.
            filterComponentModelState.value = event.filterComponentModel
            viewModelScope.launch(context = ioDispatcher) {
                filterCategoryClicked(event)
            }
        }

        is OnFilterCategoryClickedCategoryEventNetworkEvent -> {
            val formattedCategoryName = formatCategoryName(event.categeoryName)
            nativeSearchAnalytics.nativeSearchFilterCategoryClickedApplied(formattedCategoryName)
        }

        is OnFilterAppliedNetworkEvent -> {
            filterComponentModelState.value = event.filterComponentModel
            viewModelScope.launch(context = ioDispatcher) {
                refreshCategoryTerms()
            }
        }

        is OnSearchWithPillBadgeLabel -> {
            // Uses the scope's default dispatcher rather than ioDispatcher.
            viewModelScope.launch {
                reportPillBadgeClick(event)
            }
        }

        is OnFiltersDismissedNetworkEvent -> {
            viewModelScope.launch(context = ioDispatcher) {
                resetTemporaryFilters()
            }
        }

        is OnUpdatedFiltersNetworkEvent -> {
            viewModelScope.launch(context = ioDispatcher) {
                applyUpdatedFilters(event)
            }
        }

        is OnFilterClickedNetworkEvent -> {
            val isFsaChdItem = getPrefIsFsaChdItem()

            // Filter analytics are not reported while the FSA/CHD flag is "1"
            if (isFsaChdItem != "1") {
                nativeSearchAnalytics.nativeSearchFilterClick()
                // Re-arms applied-filter reporting after an earlier clear; it stays unchanged
                // while the flag is "1".
                isFilterCleared = false
            }

        }

        is OnFiltersLoadedNetworkEvent -> {
            val isFsaChdItem = getPrefIsFsaChdItem()

            // This is the same FSA/CHD gate as the filter-click branch; both the sort-and-filter
            // and filters-loaded events are skipped when the flag is "1".
            if (isFsaChdItem != "1") {
                nativeSearchAnalytics.reportSortAndFilterClick()
                nativeSearchAnalytics.nativeSearchFiltersLoaded()
            }
        }

        is OnFiltersAppliedAnalyticsEvent -> {
            // For example, clearing and then applying without a reported filter click in between
            // sends no applied-filters event.
            if (!isFilterCleared) {
                viewModelScope.launch(context = ioDispatcher) {
                    reportFiltersApplied(event)
                }
            }
        }

        is OnFiltersClearedAnalyticsEvent -> {
            isFilterCleared = true
            viewModelScope.launch(context = ioDispatcher) {
                reportFiltersCleared()
            }
        }

        is OnSortOptionSelected -> {
            // Existing search parameters are reset before the new sort model is stored and the
            // search component is reloaded.
            nativeSearchUseCase.resetCurrentSearchParams()
            sortComponentModelState.value = event.sortComponentModel
            viewModelScope.launch(context = ioDispatcher) {
                reloadSearchComponent()
            }
        }

        is OnFiltersCategoryClickAnalyticsEvent -> {
            viewModelScope.launch(context = ioDispatcher) {
                reportCategoryQuickFilterClick(event)
            }
        }

        else -> {}
    }
}
