/*
 * Reports a page view to Adobe as a state event, using the same pageload name as the other page
 * load events.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehousePageLoadEvent: AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * Holds just the action key and no pageName, so this map does not say which page was shown.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("action" to "pageload")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
