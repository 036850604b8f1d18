/*
 * Builds the state-type page-load event for a search results page and sends it to the Adobe
 * provider. The property initializer maps the constructor arguments onto fixed payload keys. The
 * init block then merges parsed extras on top and may add a search count. Because init runs after
 * the initializers, eventData is already filled when the merge happens.
 */
package com.eldalix.app.productlisting.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeSearchPageLoadAnalyticsEvents(
    extras: String?,
    searchResultType: String?,
    searchTerm: String,
    searchProvider: String,
    sortBy: String,
    fullUrl: String,
    countSearch: Boolean,
    attributionToken: String,
    experienceIds: String,
    entity: String,
    filter: String,
    isZeroResult: Boolean,
    pageOffset: Int,
    pageNumber: Int,
    searchType: String,
    lastVisitedPage: String,
) : AnalyticsEvent {
    override var eventName: String = "Search Results"
    /**
     * Some keys share a source: sortBy fills both "sortBy" and "orderBy", and "prodListNum" is
     * formatted from the page number, so pageNumber 3 gives "Page 3".
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "pageload",
            "pageName" to "Search Results",
            "pageType" to "Search",
            "searchTerm" to searchTerm,
            "searchResultType" to (searchResultType ?: ""),
            "searchProvider" to searchProvider,
            "experimentIds" to searchProvider,
            "searchtype" to searchType,
            "sortBy" to sortBy,
            "fullURL" to fullUrl,
            "attributionToken" to attributionToken,
            "experienceIds" to experienceIds,
            "entity" to entity,
            "filter" to filter,
            "orderBy" to sortBy,
            "searchResults" to "1",
            "pageOffset" to pageOffset,
            "prodListNum" to "Page $pageNumber",
            "previousPage" to lastVisitedPage,
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)

    init {
        // Merge the serialized extra key/value pairs into the event data
        val stringMap = parseStringToMap(extras ?: "")
        // putAll replaces existing keys, so an extra named like a fixed key, such as "pageName",
        // overrides it.
        eventData?.putAll(stringMap)

        // The "searches" key is added only for a counted search that has results; a zero-result
        // load or a false countSearch leaves the key out.
        if (countSearch && !isZeroResult) {
            eventData?.put("searches", 1)
        }
    }
}
