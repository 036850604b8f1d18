/*
 * Describes the tap on updating the delivery location inside the selector's delivery tab, sent to
 * Adobe as an action.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DeliveryTabUpdateDeliveryLocationClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Shares its path prefix with the ZIP code change event, differing only in the final segment
     * that names the control.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("interactionname" to "Warehouse Selector | Delivery | Update Delivery Location")
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
