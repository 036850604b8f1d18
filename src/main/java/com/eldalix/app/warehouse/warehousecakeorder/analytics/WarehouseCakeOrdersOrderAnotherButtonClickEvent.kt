/*
 * Describes a fixed "navclick" analytics event for the Order Another Cake button on the cake
 * ordering confirmation page. It is sent as an action to the ANALYTICS_ADOBE provider.
 */
package com.eldalix.app.warehouse.warehousecakeorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Tracks user click on "Order Another" button
 */
class WarehouseCakeOrdersOrderAnotherButtonClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        put("action", "navclick")
        put("pageName", "Cake Ordering | Confirmation")
        put("pageType", "Warehouse")
        // navname is pageName plus the button label, the same pattern the Back to Warehouse Tools
        // event uses.
        put(
            "navname",
            "Cake Ordering | Confirmation | Order Another Cake"
        )
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
