/*
 * Builds the Adobe navclick event for the select-options action in search results, with the same
 * fixed fields as a product click plus entries parsed from the caller's extra data.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchSelectOptionsEvent(
    extraData : String?,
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
        // A null extraData is parsed as empty text, and parsed keys overwrite fixed fields of the
        // same name when merged.
        val map = parseStringToMap(extraData ?: "")
        eventData?.putAll(map)
    }
}
