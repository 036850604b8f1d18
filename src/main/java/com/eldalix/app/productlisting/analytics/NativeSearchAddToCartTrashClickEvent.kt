/*
 * Builds an Adobe action event for removing an item with the trash can button on the search
 * results page. Besides the fixed page fields, it carries only the search term and provider. Its
 * init block sets every property and then merges pairs parsed from parsedParams into eventData.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchAddToCartTrashClickEvent(
    parsedParams: String?,
    searchResultTypeParam: String?,
    searchTerm: String,
    searchProvider: String,
) : AnalyticsEvent {
    override var eventName = ""

    override var eventData: MutableMap<String, Any>? = null

    override var analyticsProvider: List<AnalyticsProvider>? = null

    override var eventType: List<AnalyticsType>? = null

    init {
        eventName = "interactionclick"
        eventData =
            mutableMapOf(
                "pageName" to "Search Results",
                "pageType" to "Search",
                "searchResultType" to (searchResultTypeParam ?: ""),
                "cartRemove" to "Search | trash can",
                "interactionname" to "Search Results | Add to Cart Trash can",
                "searchTerm" to searchTerm,
                "searchProvider" to searchProvider,
            )
        analyticsProvider =
            listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        eventType =
            listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
        // Merging last lets parsed keys replace fixed ones, and a null parsedParams is passed on
        // as an empty string.
        val map = parseStringToMap(parsedParams ?: "")
        map.let { eventData?.putAll(it) }
    }
}
