/*
 * Describes the state event sent when the cake order confirmation page loads, with a fixed payload
 * and the Adobe provider as its only destination.
 */
package com.eldalix.app.warehouse.cakeorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class WarehouseCakeOrderConfirmationPageLoadEvent : AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * This pageName is the ordering page name plus "| Confirmation", which both confirmation
     * button events also use.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Cake Ordering | Confirmation",
        "pageType" to "Warehouse"
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_STATE)

}
