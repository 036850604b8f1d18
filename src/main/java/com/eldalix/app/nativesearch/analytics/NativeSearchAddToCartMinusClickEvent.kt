/*
 * Defines an interactionclick action event for Adobe analytics that records a cart quantity
 * decrease from search results. Fixed page and cartRemove fields are combined with the search
 * term, provider and result type, and then entries parsed from extraData are merged in.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchAddToCartMinusClickEvent(
    extraData: String?,
    searchResultType: String?,
    searchTerm: String,
    searchProvider: String,
): AnalyticsEvent {

    override var eventName: String = "interactionclick"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType ?: ""),
        "cartRemove" to "Search | minus",
        "interactionname" to "Search Results | Add to Cart Minus",
        "searchTerm" to searchTerm,
        "searchProvider" to searchProvider
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    /**
     * Runs after eventData is built, so parsed keys replace fixed entries that have the same name.
     * A null extraData is parsed as an empty string.
     */
    init {
        val mapFromString = parseStringToMap(extraData?:"")
        eventData?.putAll(mapFromString)
    }
}
