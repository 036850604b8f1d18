/*
 * Describes the action event for the confirmation page button that returns to warehouse tools,
 * with a fixed payload sent only to Adobe.
 */
package com.eldalix.app.warehouse.cakeorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class WarehouseCakeOrdersBackToWarehouseToolsButtonClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * navname is the confirmation pageName plus this button's label, and only that label sets it
     * apart from the order-another event.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "pageName" to "Cake Ordering | Confirmation",
        "pageType" to "Warehouse",
        "navname" to "Cake Ordering | Confirmation | Back to Warehouse Tools"
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
