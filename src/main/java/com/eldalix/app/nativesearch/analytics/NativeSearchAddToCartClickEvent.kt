/*
 * Defines the addToCart action event for Adobe analytics. The map is first filled with fixed page
 * and cart fields and the search values, then the init block merges in entries parsed from
 * extraData.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchAddToCartClickEvent(
    extraData: String?,
    searchResultType: String?,
    searchTerm: String?,
    searchProvider: String
):
    AnalyticsEvent {

    override var eventName: String = "addToCart"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType ?: ""),
        "cartAdd" to "Search",
        "searchTerm" to (searchTerm ?: ""),
        "searchProvider" to searchProvider,
        "interactionname" to "Search Results | Add to Cart"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    /**
     * Runs after the property initializers, so eventData is already filled. A null extraData is
     * parsed as an empty string, and parsed keys overwrite matching fixed keys.
     */
    init {
        val mapFromString = parseStringToMap(extraData?:"")
        eventData?.putAll(mapFromString)
    }
}
