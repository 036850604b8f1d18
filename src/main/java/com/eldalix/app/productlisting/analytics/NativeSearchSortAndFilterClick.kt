/*
 * Describes an Adobe interactionclick action event for the Sort + Filter control on search
 * results. It takes no arguments, so every instance carries the same three fixed entries, and
 * interactionname is a literal rather than parsed input.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchSortAndFilterClick() : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to "Sort + Filter",
        "pageName" to "Search Results",
        "pageType" to "Search",
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
