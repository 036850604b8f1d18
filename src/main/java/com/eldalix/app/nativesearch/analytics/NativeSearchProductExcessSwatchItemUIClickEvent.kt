/*
 * Builds the Adobe navclick event for a tap on a product's extra swatch in search results. Fixed
 * page fields are set first; the init block then parses the navigation string, rewrites its nav
 * name and merges the result over them.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchProductExcessSwatchItemUIClickEvent(
    navigationData : String?,
    searchResultType: String?,
    searchTerm: String
) : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType ?: ""),
        "searchTerm" to searchTerm,
        "productClick" to "1",
        "searchClick" to "1"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // A null navigation string is parsed as empty text.
        val map = parseStringToMap(navigationData ?: "")
            .toMutableMap()
        // Marks the nav name as a swatch click; a missing nav name becomes "null"
        val navNameValue = map["navname"]
            ?.replace("|", "| Swatches |")
            .toString()
        // Every "|" is rewritten, so "PLP | Shoe" becomes "PLP | Swatches | Shoe".
        map["navname"] = navNameValue
        // putAll overwrites any fixed field whose key also appears in the parsed data.
        eventData?.putAll(map)
    }
}
