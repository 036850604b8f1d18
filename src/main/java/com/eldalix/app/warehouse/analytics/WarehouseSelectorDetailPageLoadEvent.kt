/*
 * Builds a constant page-load event for the Adobe provider whose data holds only an action entry,
 * which has the same value as the event name.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSelectorDetailPageLoadEvent : AnalyticsEvent {

    override var eventName: String = "pageload"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    /**
     * This event is typed as a state event, not an action event.
     */
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
