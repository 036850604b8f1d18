/*
 * Builds the action event for choosing a sort order on search results, reported only to the
 * ANALYTICS_ADOBE provider.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchSortItemEvent(nasAnalytics: String?) : AnalyticsEvent {

    override var eventName: String = "sortBy"

    /**
     * The map's values are non-null Any, so a null sort value is replaced with an empty string:
     * null gives "sortBy" to "".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "sortBy" to (nasAnalytics ?: "")
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
