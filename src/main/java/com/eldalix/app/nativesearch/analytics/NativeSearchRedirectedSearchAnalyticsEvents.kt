/*
 * Builds the Adobe pageload event for a search that was redirected, sent with a fixed "searches"
 * count of "1" alongside the term, provider and result type.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchRedirectedSearchAnalyticsEvents(
    searchResultType: String?,
    searchTerm: String,
    searchProvider: String
) : AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * Every value is set at construction; a null result type becomes an empty string, and no
     * paging fields are included.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchTerm" to searchTerm,
        "searchResultType" to (searchResultType ?: ""),
        "searches" to "1",
        "searchProvider" to searchProvider
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
