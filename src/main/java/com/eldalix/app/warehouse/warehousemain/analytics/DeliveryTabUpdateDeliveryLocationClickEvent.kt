/*
 * Describes a tap on Update Delivery Location inside the selector's Delivery tab as an
 * interactionclick action event. Its single interactionname value never changes, and it is sent
 * only through the ADOBE provider.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DeliveryTabUpdateDeliveryLocationClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("interactionname" to "Warehouse Selector | Delivery | Update Delivery Location")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
