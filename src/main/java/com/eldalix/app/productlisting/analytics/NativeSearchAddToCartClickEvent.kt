/*
 * Assembles the Adobe addToCart action event for an add to cart tap on search results. The
 * property initializer fills eventData with fixed page keys and the search context passed in. The
 * init block then merges in entries parsed from the extraParams string.
 */
package com.eldalix.app.productlisting.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeSearchAddToCartClickEvent(
    extraParams: String?,
    searchResultType: String?,
    searchTerm: String?,
    searchProvider: String,
    attributionToken: String,
    experienceIds: String,
    entity: String,
    analyticsFilter: String,
    analyticsOrderBy: String,
) : AnalyticsEvent {

    override var eventName: String = "addToCart"
    /**
     * Only searchResultType and searchTerm accept null, and each falls back to an empty string;
     * the other context arguments are stored as given.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType ?: ""),
        "cartAdd" to "Search",
        "searchTerm" to (searchTerm ?: ""),
        "interactionname" to "Search Results | Add to Cart",
        "searchProvider" to searchProvider,
        "attributionToken" to attributionToken,
        "experienceIds" to experienceIds,
        "entity" to entity,
        "filter" to analyticsFilter,
        "orderBy" to analyticsOrderBy
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    /**
     * This runs after the property initializers, so eventData already holds the fixed entries, and
     * putAll replaces any fixed entry whose key also appears among the parsed extras.
     */
    init {
        val extraParamsMap = parseStringToMap(extraParams ?: "") // convert string to map
        eventData?.putAll(extraParamsMap)
    }
}
