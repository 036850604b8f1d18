/*
 * Describes a tap on the warehouse locator's Apply Filter control as an action-type analytics
 * event with a fixed interaction name, sent only to the ANALYTICS_ADOBE provider.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class ApplyFilterClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"

    /**
     * Each instance builds its own fresh map, so editing one event's data never touches another's.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String,Any>().apply {
        this["interactionname"] = "Warehouse Locator | Filter | Apply Filter"
    }

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
