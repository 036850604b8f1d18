/*
 * Applies click and analytics events from the server-driven UI to the product listing view model.
 * handleClickEvent branches on the event's concrete type. The two load-more branches run their
 * search on ioDispatcher and suspend the caller until it finishes. The filter, sort and pill
 * branches first update the shared filter or sort state, then launch a coroutine in
 * viewModelScope. The flags isFilterCleared, isPageLoadAnalyticsReported and selectedSortOption
 * are shared across calls, so the order of clear, click and apply events decides what analytics
 * are sent.
 */
package com.eldalix.app.productlisting.presentation.ui

import androidx.lifecycle.viewModelScope
import com.eldalix.app.productlisting.R
import com.eldalix.app.sdui.presentation.model.OnCategorySliderButtonClickedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFilterAppliedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFilterCategoryClickedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFilterClickedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersAppliedAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersClearedAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersDismissedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersLoadedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnLoadMoreClicked
import com.eldalix.app.sdui.presentation.model.OnPLPLoadMoreClicked
import com.eldalix.app.sdui.presentation.model.OnSearchWithPillBadgeLabel
import com.eldalix.app.sdui.presentation.model.OnSortAndFilterClickedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnSortOptionSelected
import com.eldalix.app.sdui.presentation.model.OnUpdatedFiltersNetworkEvent
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Branches that launch in viewModelScope return at once, so their work may still be running after
 * this function returns.
 */
internal suspend fun ProductListingViewModel.handleClickEvent(event: OnClickNetworkEvent) {
    when (event) {
        is OnLoadMoreClicked -> {
            withContext(ioDispatcher) { loadMoreSearchAndReport(event) }
        }

        is OnPLPLoadMoreClicked -> {
            withContext(ioDispatcher) { loadMoreSearchWithAnalytics(event) }
        }

        is OnFilterCategoryClickedNetworkEvent -> {
            // The new model is stored before the launch, so the launched search starts with this
            // state already in place.
            filterComponentModelState.value = event.filterComponentModel

            event.filterComponentModel?.filterGroupComponentModel

            viewModelScope.launch(ioDispatcher) { searchWithCriteoFilter() }
        }

        is OnFilterAppliedNetworkEvent -> {
            filterComponentModelState.value = event.filterComponentModel
            // Read synchronously from the model just stored. It is null when the event carries no
            // filter model.
            val categoryHierarchy: String? =
                filterComponentModelState.value?.getCategoryHierarchyUntilSelected()
            isPageLoadAnalyticsReported = false
            viewModelScope.launch(ioDispatcher) { searchWithCategoryHierarchy(categoryHierarchy) }
        }

        is OnSearchWithPillBadgeLabel -> {
            // No dispatcher is passed, so this runs on viewModelScope's default dispatcher rather
            // than ioDispatcher.
            viewModelScope.launch { nativeSearchPillBadge(event) }
        }

        is OnFiltersDismissedNetworkEvent -> {
            viewModelScope.launch(ioDispatcher) {
                productListingUseCase.resetTemporaryFilters()
            }
        }

        is OnUpdatedFiltersNetworkEvent -> {
            viewModelScope.launch(ioDispatcher) { fetchFilterResults(event.filterGroupComponentsList) }
        }

        is OnFilterClickedNetworkEvent -> {
            // Analytics and the flag reset happen only when the pref is not "1". If it is "1",
            // isFilterCleared keeps its previous value.
            if (getPrefIsFsaChdItem() != "1") {
                productListingAnalytics.nativeSearchFilterClick()
                isFilterCleared = false
            }
        }

        is OnSortAndFilterClickedNetworkEvent -> {
            if (getPrefIsFsaChdItem() != "1") {
                productListingAnalytics.nativeSearchAndSortFilterClick()
                isFilterCleared = false
            }
        }

        is OnFiltersLoadedNetworkEvent -> {
            if (getPrefIsFsaChdItem() != "1") {
                productListingAnalytics.nativeSearchFiltersLoaded()
            }
        }

        is OnCategorySliderButtonClickedNetworkEvent -> {
            if (getPrefIsFsaChdItem() != "1") {
                productListingAnalytics.nativeSearchCategorySliderButtonClick(
                    event.categoryName,
                    "Shop By ${event.categoryName} results",
                )
            }
        }

        is OnFiltersAppliedAnalyticsEvent -> {
            // Skipped while isFilterCleared is true. OnFiltersClearedAnalyticsEvent sets it, and
            // the filter click and sort-and-filter click branches reset it.
            if (!isFilterCleared) {
                val sortOptions = sortComponentModelState.value.sortList
                val selectedSortOptionItem = sortOptions.firstOrNull { it.isSelected }
                // When no sort item is selected, the best-match string is used as the sort value.
                val sortOptionValue =
                    selectedSortOptionItem?.sortItemResId ?: stringResourceProvider.getString(
                        R.string.sort_best_match
                    )
                val prevSelectedFilters = StringBuilder(
                    filterComponentModelState.value?.filterGroupComponentModel?.let {
                        extractSelectedFilters(it)
                    }.orEmpty()
                )

                // The sort part is added only when the sort changed since the last apply, and the
                // comma only when filters exist. For example, filters "A" with a new sort "B" give
                // "A, Sort By | B". No filters with a new sort give "Sort By | B". An unchanged
                // sort leaves just "A".
                if (selectedSortOption != sortOptionValue) {
                    if (prevSelectedFilters.isNotEmpty()) prevSelectedFilters.append(", ")
                    prevSelectedFilters.append("Sort By | $sortOptionValue")
                }
                // Saved so the next apply adds the sort part only if it changes again.
                selectedSortOption = sortOptionValue

                viewModelScope.launch {
                    // Reported when the item pref is not "1", or when it is "1" and the exception
                    // pref is "1".
                    if (getPrefIsFsaChdItem() != "1") {
                        productListingAnalytics.nativeSearchFilterApplied(prevSelectedFilters.toString())
                    } else if (getPrefIsFsaChdException() == "1") {
                        productListingAnalytics.nativeSearchFilterApplied(prevSelectedFilters.toString())
                    }
                }
            }
        }

        is OnFiltersClearedAnalyticsEvent -> {
            // Set synchronously, before the launch, so an apply event that follows is suppressed
            // even if the cleared report has not run yet.
            isFilterCleared = true
            viewModelScope.launch(ioDispatcher) {
                if (getPrefIsFsaChdItem() != "1") {
                    productListingAnalytics.nativeSearchFiltersCleared()
                }
            }
        }

        is OnSortOptionSelected -> {
            // The current search params are reset before the new sort model is stored and the
            // reload is launched. The page-load flag is also cleared, as in the filter-applied
            // branch.
            productListingUseCase.resetCurrentSearchParams()
            sortComponentModelState.value = event.sortComponentModel
            isPageLoadAnalyticsReported = false
            viewModelScope.launch(ioDispatcher) { reloadSearchResults() }
        }
    }
}
