/*
 * Reports a pill-badge click with its label and the current search term. Some labels and the
 * preference can suppress the report.
 */
package com.eldalix.app.productlisting.presentation.ui

import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnSearchWithPillBadgeLabel

suspend fun ProductListingViewModel.nativeSearchPillBadge(clickEvent: OnClickNetworkEvent) {
    // A label of exactly "FSA Eligible" returns before any preference read or analytics call.
    if ((clickEvent as OnSearchWithPillBadgeLabel).label == "FSA Eligible")
        return
    if (getPrefIsFsaChdItem() != "1") {
        // The header type is fetched only when a report will be sent.
        responseHeaderName = dataStorePrefManager.getResponseHeaderType()
        productListingAnalytics.nativeSearchPillBadgeClick(
            clickEvent.label,
            responseHeaderName,
            searchTerm.value
        )
    }
}
