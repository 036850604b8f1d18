/*
 * Builds the Adobe pageload event sent when a search returns zero results, and always flags it
 * with "ZSR" set to "1". The map is filled as the property initializes, and the init block, which
 * runs after it, may add one counter.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchPageZeroSearchAnalyticsEvents(
    searchResultType: String?,
    searchTerm: String,
    searchProvider: String,
    addSearches: Boolean,
    pageOffset: Int,
    pageNumber: Int,
    previousPage: String
) : AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * pageOffset stays an Int while page number 3 is sent as the text "Page 3"; a null result type
     * becomes an empty string.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchTerm" to searchTerm,
        "sortBy" to "",
        "searchResultType" to (searchResultType ?: ""),
        "ZSR" to "1",
        "searchProvider" to searchProvider,
        "pageOffset" to pageOffset,
        "prodListNum" to "Page $pageNumber",
        "previousPage" to previousPage
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // Without addSearches the "searches" key is left out of the map entirely.
        if (addSearches)
            eventData?.set("searches", "1")
    }
}
