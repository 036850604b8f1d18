/*
 * Records a tap on the warehouse selector's delivery tab as an Adobe action using the shared
 * interactionclick name and a fixed interactionname value.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Takes no parameters. Changing the text changes the value reported for this tap.
 */
class DeliveryTabClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Unlike the events for controls inside the tab, this label has no third pipe segment, only
     * the tab itself.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("interactionname" to "Warehouse Selector | Delivery tab")
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
