/*
 * Reports a warehouse search to Adobe as an action event.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSearchEvent(query: String): AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * The query is stored exactly as given under searchTerm, while the event name is the generic
     * interactionclick shared with the click events.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("searchTerm" to query)
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
