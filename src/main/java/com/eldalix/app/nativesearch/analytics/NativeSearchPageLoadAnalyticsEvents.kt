/*
 * Builds the state event sent when a search results page loads. It combines fixed page keys, the
 * search inputs and product entries parsed from a string, with the products list trimmed by the
 * page offset. The init block runs after eventData is initialized, and the order in which it adds
 * keys decides which value wins on a shared key.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchPageLoadAnalyticsEvents(
    products: String?,
    searchResultType: String?,
    searchTerm: String,
    searchProvider: String,
    sort: String,
    fullUrl: String,
    searchesCounted: Boolean,
    isPaged: Boolean,
    pageOffset: Int,
    pageNumber: Int,
    searchTyped: String,
    lastVisitedPage: String,
) : AnalyticsEvent {
    override var eventName = "Search Results"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchTerm" to searchTerm,
        "searchProvider" to searchProvider,
        "searchtype" to searchTyped,
        "sortBy" to sort,
        "fullURL" to fullUrl,
        "pageOffset" to pageOffset,
        "prodListNum" to "Page $pageNumber",
        "previousPage" to lastVisitedPage
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    /**
     * This is a state event, unlike the click events, which are actions.
     */
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)

    init {
        val originalProductsMap = parseStringToMap(products ?: "").toMutableMap()
        val offset = pageOffset
        val originalProductsList = originalProductsMap["&&products"]
        // trimProductsByOffset is called on a value that may be null. A null result removes the
        // key entirely instead of storing null.
        val trimmedProducts = originalProductsList.trimProductsByOffset(offset)

        if (trimmedProducts != null) {
            originalProductsMap["&&products"] = trimmedProducts
        } else {
            originalProductsMap.remove("&&products")
        }
        // searches is added only on an unpaged load and only when the caller asks for it, so
        // paging through results adds no extra search count.
        if (!isPaged && searchesCounted) {
            eventData?.put("searches", 1)
        }
        eventData?.put("searchResultType", searchResultType ?: "")
        // These entries are merged last, so any parsed key that shares a name with an earlier one,
        // including searchResultType, overrides it.
        eventData?.putAll(originalProductsMap)
    }
}
