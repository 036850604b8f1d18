/*
 * Sends one page-load analytics event built from the view model's shared state, then updates that
 * state. After the call it marks the page load as reported and clears the trigger and load-more
 * flags, so later calls pass a different first-report flag.
 */
package com.eldalix.app.categorylanding.presentation.ui

import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent

suspend fun CategoryLandingAnalyticsViewModel.reportCategoryLandingPageLoadAnalytics(
    searchItemsContainerComponent: SearchItemsContainerComponent?,
    clpAnalytics: String,
    categoryMap: Map<String, String>,
    currentOffset: Int?,
    currentPageNumber: Int?
) {
    // Falls back to an empty string when the container, its filter model or its filter group is
    // null, so a page with no filter data still reports.
    val selectedFilters: String = searchItemsContainerComponent?.filterComponentModel?.filterGroupComponentModel?.let {
        extractSelectedFilters(it)
    } ?: ""
    categoryLandingAnalytics.reportCategoryLandingPageLoad(
        clpAnalytics,
        categoryMap,
        analyticsSortBy,
        facetNames,
        selectedFilters,
        featureFlag.getSearchProviderForClp(),
        !isAnalyticsReportedForPageLoad.value,
        attributionToken,
        experienceIds,
        entity,
        analyticsFilter,
        currentOffset,
        currentPageNumber
    )
    isAnalyticsReportedForPageLoad.value = true
    canCategoryLandingAnalyticsBeTriggered = false
    isLoadMore = false
    val pageName =
        categoryMap["pageName"].orEmpty().replace("Shop", "Category", true)
    analyticsDataHelper.setLastVisitedPage(pageName)
}
