/*
 * Describes the action event for the zero-search case of the search results page, sent to the
 * Adobe provider with a fixed "ZSR" entry of "1". The constructor arguments fill the payload, and
 * init may add a search count.
 */
package com.eldalix.app.productlisting.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeSearchPageZeroSearchAnalyticsEvents(
    searchResultType: String?,
    searchTerm: String,
    searchProvider: String,
    attributionToken: String,
    experienceIds: String,
    entity: String,
    filter: String,
    orderBy: String,
    isSearchCounted: Boolean,
    searchType: String,
) : AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * Unlike the load event, "sortBy" is always empty here and "orderBy" comes from its own
     * argument. A null result type becomes an empty string.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "pageName" to "Search Results",
            "pageType" to "Search",
            "searchTerm" to searchTerm,
            "sortBy" to "",
            "searchResultType" to (searchResultType ?: ""),
            "ZSR" to "1",
            "searchProvider" to searchProvider,
            "attributionToken" to attributionToken,
            "experienceIds" to experienceIds,
            "entity" to entity,
            "filter" to filter,
            "orderBy" to orderBy,
            "searchtype" to searchType,
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // When isSearchCounted is false, no "searches" key is written at all, rather than a zero
        // value.
        if (isSearchCounted) {
            eventData?.put("searches", "1")
        }
    }
}
