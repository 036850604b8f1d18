/*
 * Describes a fixed "uimsg" analytics event for the cake ordering page, reporting that an order
 * could not be submitted. Each instance carries the same payload, sent as an action to the
 * ANALYTICS_ADOBE provider.
 */
package com.eldalix.app.warehouse.warehousecakeorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Tracks when user's cake order fails to submit
 */
class WarehouseCakeOrderPlaceOrderFailureButtonEvent : AnalyticsEvent {
    override var eventName: String = "uimsg"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        put("action", "uimsg")
        put(
            "pageName",
            "Cake Ordering"
        )
        put("pageType", "Warehouse")
        // The message uses a typographic apostrophe, so anything matching on this text must use
        // that exact character.
        put("uimsg", "can’t submit your order")
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
