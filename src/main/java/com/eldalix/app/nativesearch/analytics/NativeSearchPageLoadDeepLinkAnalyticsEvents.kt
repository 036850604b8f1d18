/*
 * Builds the page-load state event for searches opened through a deep link. It adds keys parsed
 * from the link query and from the products string to a fixed base map. Unlike the regular page
 * load, it sets no sort, offset or paging keys and does not trim the products list.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchPageLoadDeepLinkAnalyticsEvents(
    products: String?,
    searchResultType: String?,
    searchTerm: String,
    deepLinkQuery: String,
    searchProvider: String,
    lastVisitedPage: String
) : AnalyticsEvent {
    override var eventName = "Search Results"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchTerm" to searchTerm,
        "searchResultType" to (searchResultType ?: ""),
        "searchProvider" to searchProvider,
        "previousPage" to lastVisitedPage
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)

    init {
        val originalProductsMap = parseStringToMap(products ?: "")
        // Query parameters go in before product entries, so on a shared key the product value
        // wins. Both sets override base keys with the same name.
        val deepLinkQueryParams = parseDeepLinkQuery(deepLinkQuery)
        eventData?.putAll(deepLinkQueryParams)
        eventData?.putAll(originalProductsMap)
    }
}
