/*
 * Builds a fixed Adobe event named pageload for the refinement filters page, carrying only the
 * page name and type. Each instance gets its own mutable map.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchFilterLoadedAnalyticsEvent : AnalyticsEvent {
    override var eventName: String = "pageload"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Refinement Filters",
        "pageType" to "Search"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
