/*
 * Builds the Adobe navclick event for a tap on a product in search results, starting from fixed
 * page and search fields and then merging in key-value pairs parsed from the caller's navigation
 * string.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchProductItemUIClickEvent(
    navigationData : String?,
    searchResultType: String?,
    searchTerm: String,
    searchProvider: String
) : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType ?: ""),
        "searchTerm" to searchTerm,
        "productClick" to "1",
        "searchProvider" to searchProvider
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // Runs after eventData is initialized, and a null navigation string is parsed as empty
        // text.
        val map = parseStringToMap(navigationData ?: "")
        // Parsed keys overwrite fixed fields of the same name.
        eventData?.putAll(map)
    }
}
