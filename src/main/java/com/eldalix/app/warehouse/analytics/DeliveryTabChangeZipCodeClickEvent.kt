/*
 * Describes the tap on changing the delivery ZIP code inside the selector's delivery tab, sent to
 * Adobe as an action.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DeliveryTabChangeZipCodeClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * The pipe-separated path puts the delivery step between the selector and the control,
     * matching how the other selector events build their names.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("interactionname" to "Warehouse Selector | Delivery | Change Delivery ZIP Code")
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
