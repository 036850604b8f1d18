/*
 * Reports a warehouse search made from the device's current location, sent to Adobe as an action
 * with no constructor inputs.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CurrentLocationClickEvent : AnalyticsEvent {
    /**
     * Uses the whsearch name and a searchTerm key rather than interactionclick and
     * interactionname, so it is counted as a search with the fixed term "current location".
     */
    override var eventName: String = "whsearch"
    override var eventData: MutableMap<String, Any>? = mutableMapOf("searchTerm" to "current location")
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
