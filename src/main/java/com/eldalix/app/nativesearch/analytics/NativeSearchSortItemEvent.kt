/*
 * Describes an Adobe action event for choosing a sort option, tagged with a fixed search results
 * page name and type.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchSortItemEvent(
   nasAnalytics: String?,
): AnalyticsEvent {
    override var eventName = "sortBy"
    /**
     * A null nasAnalytics becomes an empty string, since the map's values are typed Any and cannot
     * hold null.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "sortBy" to (nasAnalytics ?: ""),
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
