/*
 * Emits a fixed Adobe interactionclick action for opening the filter from search results; it takes
 * no arguments.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchFilterClickAnalyticsEvent() :
    AnalyticsEvent {
    override var eventName: String = "interactionclick"

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    /**
     * Each instance gets its own mutable map, so changes a caller makes to one event's data do not
     * reach another.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to "Search Results | Filter",
        "pageName" to "Search Results",
        "pageType" to "Search",
    )
}
