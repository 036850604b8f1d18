/*
 * Builds an Adobe action event for the Load More tap on search results, fixing the page keys and
 * the provider, then merging in pairs parsed from the espot parameter string.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchLoadMoreClickEvent(eSpotParams: String?, searchResultType: String?,
                                     searchProvider: String):
    AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to eventName,
        "interactionname" to "Load More",
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType?: ""),
        "searchResults" to "1",
        "experimentIds" to searchProvider,
        "searchProvider" to searchProvider
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // A null string is passed as empty. putAll replaces any fixed key that the parsed map also
        // holds.
        val eventDataEstParams: Map<String, Any> = parseStringToMap(eSpotParams ?: "")
        eventData?.putAll(eventDataEstParams)
    }
}
