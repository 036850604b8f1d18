/*
 * Builds the search-results page-load event that is reported to Adobe as a state event. The
 * constructor arguments fill a fixed set of keys in eventData. The init block then merges in
 * entries parsed from params and may add a searches counter. Because init runs after the property
 * initializers, any parsed entry replaces a default that has the same key.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Analytics event for redirects with query.
 */
@Suppress("LongParameterList")
class NativeCategoryLandingAnalyticsEventsRedirectWithQuery(
    params: String?,
    resultType: String?,
    searchTerm: String,
    searchProvider: String,
    sortBy: String,
    fullUrl: String,
    showSearches: Boolean,
    attributionToken: String,
    experienceIds: String,
    entity: String,
    filter: String,
    isRedirect: Boolean,
    pageOffset: Int,
    pageNumber: Int
) : AnalyticsEvent {

    override var eventName: String = "Search Results"
    /** Flat analytics map built from [params] plus the derived standard keys. */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchterm" to searchTerm,
        "searchResultType" to (resultType ?: ""),
        "searchProvider" to searchProvider,
        "searchtype" to "typed",
        "sortBy" to sortBy,
        "fullURL" to fullUrl,
        "attributionToken" to attributionToken,
        "experimentIds" to experienceIds,
        "entity" to entity,
        "filter" to filter,
        "orderBy" to sortBy,
        "Search Results" to "1",
        "pageOffset" to pageOffset,
        "prodListNum" to "Page $pageNumber",
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE,
    )
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)

    /**
     * eventData is already populated when this runs, so putAll can overwrite defaults such as
     * searchterm. A null params is parsed as an empty string.
     */
    init {
        // Merge parsed string params into eventData
        eventData?.putAll(parseStringToMap(params ?: ""))
        // Count a search only when searches are enabled and this is not a redirect
        if (showSearches && !isRedirect) {
            // This is written after the merge, so it replaces any searches value that came from
            // params. With showSearches true and isRedirect true, nothing is added here.
            eventData?.put("searches", 1)
        }
    }
}
