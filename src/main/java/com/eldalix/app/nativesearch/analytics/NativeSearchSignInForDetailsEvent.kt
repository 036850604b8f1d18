/*
 * Builds an Adobe action analytics event for a product click on the search results page. It
 * combines fixed page fields with the caller's search term, search provider and result type, then
 * adds extra pairs parsed from additionalData.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchSignInForDetailsEvent (
    additionalData: String?,
    searchResultType: String?,
    searchTerm: String,
    searchProvider: String,
) :
    AnalyticsEvent {
    override var eventName: String = "navclick"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType ?: ""),
        "searchTerm" to searchTerm,
        "productClick" to "1",
        "searchProvider" to searchProvider
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
    init {
        // Init runs after the property initializers above, so eventData already exists here.
        // Parsed pairs are merged with putAll and replace any fixed key of the same name, and a
        // null additionalData is parsed as an empty string.
        eventData?.putAll(parseStringToMap(additionalData ?: ""))
    }
}
