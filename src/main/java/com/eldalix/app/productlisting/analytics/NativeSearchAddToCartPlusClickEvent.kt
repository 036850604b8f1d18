/*
 * Builds an Adobe action event for a plus-button cart add on the search results page, carrying the
 * search term, provider, attribution token, experience ids, entity, filter and sort order. The
 * properties start empty and are all set in the init block, so the event is complete as soon as it
 * is constructed. After the fixed entries are set, pairs parsed from parsedParams are merged on
 * top.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchAddToCartPlusClickEvent(
    parsedParams: String?,
    searchResultTypeParam: String?,
    searchTerm: String,
    searchProvider: String,
    attributionToken: String,
    experienceIds: String,
    entity: String,
    analyticsFilter: String,
    analyticsOrderBy: String,
) : AnalyticsEvent {
    override var eventName = ""

    override var eventData: MutableMap<String, Any>? = null

    override var analyticsProvider: List<AnalyticsProvider>? = null

    override var eventType: List<AnalyticsType>? = null

    init {
        eventName = "interactionclick"
        // A null result type is stored as an empty string, so the map never holds a null value for
        // this key.
        val searchResultType = searchResultTypeParam ?: ""
        eventData =
            mutableMapOf(
                "pageName" to "Search Results",
                "pageType" to "Search",
                "searchResultType" to searchResultType,
                "cartAdd" to "Search | plus",
                "interactionname" to "Search Results | Add to Cart Plus",
                "searchTerm" to searchTerm,
                "searchProvider" to searchProvider,
                "attributionToken" to attributionToken,
                "experienceIds" to experienceIds,
                "entity" to entity,
                "filter" to analyticsFilter,
                "orderBy" to analyticsOrderBy,
            )
        analyticsProvider =
            listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        eventType =
            listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
        // putAll replaces existing entries, so any parsed key that matches a fixed key, such as
        // pageName, overrides the fixed value set above.
        val map = parseStringToMap(parsedParams ?: "")
        map.let { eventData?.putAll(it) }
    }
}
