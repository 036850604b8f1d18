/*
 * Builds an Adobe navclick action event for choosing product options from search results. Every
 * argument except interactionName goes straight into a fixed map, with productClick set to 1. The
 * interactionName is then parsed into extra entries.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchSelectOptionsEvent(
    interactionName: String?,
    searchResultType: String?,
    searchTerm: String,
    searchProvider: String,
    attributionToken: String,
    experienceIds : String,
    entity: String,
    analyticsFilter: String,
    analyticsOrderBy: String

    ) : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * analyticsFilter and analyticsOrderBy are stored under the keys filter and orderBy. The other
     * keys match their argument names.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType ?: ""),
        "searchTerm" to searchTerm,
        "productClick" to "1",
        "searchProvider" to searchProvider,
        "attributionToken" to attributionToken,
        "experienceIds" to experienceIds,
        "entity" to entity,
        "filter" to analyticsFilter,
        "orderBy" to analyticsOrderBy
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    init {
        // This runs after eventData is filled, so a parsed key equal to a fixed key, such as
        // searchTerm, replaces that value.
        eventData?.putAll(parseStringToMap(interactionName ?: ""))
    }
}
