/*
 * Builds an Adobe navclick action event for a sign-in prompt on a search result. It holds fixed
 * page fields, productClick set to 1, the search term, result type and provider, plus entries
 * parsed from interactionName.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchSignInForDetailsEvent(
    interactionName: String?,
    searchResultType: String?,
    searchTerm: String,
    searchProvider: String,
    ) : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType ?: ""),
        "searchTerm" to searchTerm,
        "productClick" to "1",
        "searchProvider" to searchProvider
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    init {
        // Parsed entries are added last, so they override any fixed key of the same name.
        eventData?.putAll(parseStringToMap(interactionName ?: ""))
    }
}
