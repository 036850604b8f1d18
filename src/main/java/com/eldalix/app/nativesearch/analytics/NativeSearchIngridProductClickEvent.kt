/*
 * Builds an espot click event for a product tap on the search results page. It carries the
 * caller's espot name, result type and search provider to the ANALYTICS_ADOBE provider.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchIngridProductClickEvent(
    espotName: String?,
    searchResultType: String?,
    searchProvider: String,
) : AnalyticsEvent {
    override var eventName = "espotclick"
    /**
     * A null espot name or result type becomes an empty string, so both keys are always present
     * with a non-null value.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType ?: ""),
        "espotName" to (espotName ?: ""),
        "searchProvider" to searchProvider,
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
