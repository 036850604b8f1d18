/*
 * Describes an Adobe event named pageload for a redirected search results page, carrying fixed
 * page fields, the search term and the search result type.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchRedirectedSearchAnalyticsEvents(searchResultType: String?, searchTerm: String) : AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * A null searchResultType is stored as an empty string, because the map holds non-null Any
     * values.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchTerm" to searchTerm,
        "searchResultType" to (searchResultType ?: "")
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
