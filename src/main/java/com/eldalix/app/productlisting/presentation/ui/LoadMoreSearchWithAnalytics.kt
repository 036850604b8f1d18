/*
 * Like the plain load-more handler, but it clears the page-load reporting flag first. It also
 * takes the analytics payload from the event's nested items container.
 */
package com.eldalix.app.productlisting.presentation.ui

import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnPLPLoadMoreClicked

suspend fun ProductListingViewModel.loadMoreSearchWithAnalytics(clickEvent: OnClickNetworkEvent) {
    // Cleared before fetching, so later checks of this flag treat the newly loaded page as not yet
    // reported.
    isPageLoadAnalyticsReported = false
    getSearchComponentModel(
        searchKey = searchTerm.value,
        isLoadMore = true,
        categoryUrl = categoryUrlTerm,
        criteoCategoryFilter = "",
        criteoFilterQuery = null,
        isNewSearch = false
    )
    responseHeaderName = dataStorePrefManager.getResponseHeaderType()

    if (getPrefIsFsaChdItem() != "1") {
        productListingAnalytics.nativeSearchLoadMoreClick(
            (clickEvent as OnPLPLoadMoreClicked).searchScreenComponentModel.searchItemsContainerComponent?.let {
                productListingAnalyticsEventProvider.processAnalyticsInfo(
                    it,
                    SDUIComponentTypeEnum.LoadMoreAnalyticsEventType,
                    stringResourceProvider
                )
            },
            responseHeaderName,
            featureFlag.getSearchProvider()
        )
    }
}
