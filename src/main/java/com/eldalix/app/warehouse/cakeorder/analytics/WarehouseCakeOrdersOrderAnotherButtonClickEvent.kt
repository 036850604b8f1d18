/*
 * Describes the action event for the confirmation page button that starts another cake order, with
 * a fixed payload sent only to Adobe.
 */
package com.eldalix.app.warehouse.cakeorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class WarehouseCakeOrdersOrderAnotherButtonClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * As in the other click events, action repeats eventName, and navname is pageName plus the
     * button label.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "pageName" to "Cake Ordering | Confirmation",
        "pageType" to "Warehouse",
        "navname" to "Cake Ordering | Confirmation | Order Another Cake"
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
