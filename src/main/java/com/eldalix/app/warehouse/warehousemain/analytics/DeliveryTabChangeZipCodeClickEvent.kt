/*
 * Describes a tap on Change Delivery ZIP Code in the warehouse selector's Delivery tab as an
 * action-type analytics event, sent only to ANALYTICS_ADOBE.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DeliveryTabChangeZipCodeClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String,Any>().apply {
        // The label is fixed, and its segments name the screen, then the tab, then the control.
        this["interactionname"] = "Warehouse Selector | Delivery | Change Delivery ZIP Code"
    }

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
