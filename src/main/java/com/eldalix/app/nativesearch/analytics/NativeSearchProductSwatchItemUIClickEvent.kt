/*
 * Builds the Adobe interactionclick event for a tap on a product swatch in search results, merging
 * parsed navigation data over fixed page and search fields.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchProductSwatchItemUIClickEvent(
    navigationData : String?,
    searchResultType: String?,
    searchTerm: String
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType ?: ""),
        "searchTerm" to searchTerm
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // The rename runs on the raw string before parsing, so a "navname" entry arrives as
        // "interactionname"; every occurrence is replaced, values included, and null input becomes
        // empty text.
        val modifiedNavigationData = navigationData?.replace("navname","interactionname") ?: ""
        val map = parseStringToMap(modifiedNavigationData)
        eventData?.putAll(map)
    }
}
