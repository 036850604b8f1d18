/*
 * Builds the warehouse search event under its own event name. Unlike the click events in this
 * package, it stores the caller's term unchanged under its own key instead of building an
 * interactionname label.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SearchTermClickEvent(
    searchTerm: String,
) : AnalyticsEvent {
    override var eventName: String = "whsearch"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "searchTerm" to searchTerm
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}
