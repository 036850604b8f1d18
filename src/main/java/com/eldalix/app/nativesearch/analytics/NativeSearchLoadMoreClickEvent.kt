/*
 * Builds a Load More click event from a fixed set of keys plus whatever parseStringToMap yields
 * from the products string, with the products entry removed.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchLoadMoreClickEvent(
    products: String?,
    searchResultType: String?,
) : AnalyticsEvent {
    override var eventName = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to eventName,
        "interactionname" to "Load More",
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType ?: ""),
        "searchResults" to "1"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // Parsed keys are merged after the defaults, so a parsed key with the same name replaces
        // the preset value. The &&products key is then always dropped.
        eventData?.putAll(parseStringToMap(products ?: ""))
        eventData?.remove("&&products")
    }
}
