/*
 * Defines a uimsg action event for Adobe analytics that reports the fixed message Qty available
 * error on the Search Results page. The search result type is the only field that varies.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchAddToCartErrorMessageEvent(
    searchResultType: String?
):
    AnalyticsEvent {

    override var eventName: String = "uimsg"

    /**
     * A null search result type is stored as an empty string.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "uimsg" to "Qty available error",
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType ?: "")
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
