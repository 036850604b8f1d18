/*
 * Sends a category quick-filter click with its category link to analytics, unless the event's
 * leadsToFSAChdi flag is set, in which case nothing is reported.
 */
package com.eldalix.app.nativesearch.presentation.ui

import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersCategoryClickAnalyticsEvent

internal fun NativeSearchViewModel.reportCategoryQuickFilterClick(
    clickEvent: OnClickNetworkEvent
) {
    with(clickEvent as OnFiltersCategoryClickAnalyticsEvent) {
        if (!leadsToFSAChdi) {
            nativeSearchAnalytics.reportCategoryButtonQuickFilterClickEvent(categoryLink)
        }
    }
}
