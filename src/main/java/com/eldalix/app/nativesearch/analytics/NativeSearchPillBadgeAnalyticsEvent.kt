/*
 * Builds the Adobe navclick event for a tap on a badge pill on the search results page, pairing
 * the pill's label with the current search term, provider and result type.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchPillBadgeAnalyticsEvent(
    pillBadgeLabel: String,
    searchResultType: String?,
    searchTerm: String,
    searchProvider: String
) : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * The label goes after a fixed prefix, so a pill labelled "Sale" sends navname "PLP Badge Pill
     * | Sale".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "PLP Badge Pill | $pillBadgeLabel",
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchTerm" to searchTerm,
        "searchResultType" to (searchResultType ?: ""),
        "searchProvider" to searchProvider
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
