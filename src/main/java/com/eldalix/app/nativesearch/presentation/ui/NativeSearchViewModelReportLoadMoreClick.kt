/*
 * Handles a load-more click. It marks page-load reporting as a reload, reruns the search with the
 * stored category terms, reads the response header type, and then sends a load-more analytics
 * event.
 */
package com.eldalix.app.nativesearch.presentation.ui

import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnLoadMoreClicked

internal suspend fun NativeSearchViewModel.reportLoadMoreClick(
    clickEvent: OnClickNetworkEvent
) {
    // Set before the search is triggered, so the state is already ReportReload while that search
    // runs.
    pageLoadAnalyticsReportState.value = NativeSearchViewModel.PageLoadAnalyticsReportState.ReportReload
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
    responseHeaderName = dataStorePrefManager.getResponseHeaderType()
    // The event is skipped when the stored preference equals "1"; otherwise the cast below
    // requires an OnLoadMoreClicked event or it throws.
    if (getPrefIsFsaChdItem() != "1") {
        nativeSearchAnalytics.nativeSearchLoadMoreClick(
            nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                (clickEvent as OnLoadMoreClicked).searchScreenComponentModel,
                SDUIComponentTypeEnum.LoadMoreAnalyticsEventType,
                stringResourceProvider
            ), responseHeaderName
        )
    }
}
