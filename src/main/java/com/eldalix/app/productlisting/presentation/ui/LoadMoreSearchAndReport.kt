/*
 * Fetches the next page of the current search, then reports a load-more click to analytics. The
 * reported payload comes from the event's searchScreenComponentModel.
 */
package com.eldalix.app.productlisting.presentation.ui

import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnLoadMoreClicked

suspend fun ProductListingViewModel.loadMoreSearchAndReport(clickEvent: OnClickNetworkEvent) {
    getSearchComponentModel(
        searchKey = searchTerm.value,
        isLoadMore = true,
        categoryUrl = categoryUrlTerm,
        criteoCategoryFilter = "",
        criteoFilterQuery = null,
        isNewSearch = false
    )
    // Read after the fetch and before reporting, because the analytics call below sends this
    // value.
    responseHeaderName = dataStorePrefManager.getResponseHeaderType()

    // Reporting is skipped only when the preference equals "1". Any other value reports the click.
    if (getPrefIsFsaChdItem() != "1") {
        productListingAnalytics.nativeSearchLoadMoreClick(
            productListingAnalyticsEventProvider.processAnalyticsInfo(
                (clickEvent as OnLoadMoreClicked).searchScreenComponentModel,
                SDUIComponentTypeEnum.LoadMoreAnalyticsEventType,
                stringResourceProvider
            ),
            responseHeaderName,
            featureFlag.getSearchProvider()
        )
    }
}
