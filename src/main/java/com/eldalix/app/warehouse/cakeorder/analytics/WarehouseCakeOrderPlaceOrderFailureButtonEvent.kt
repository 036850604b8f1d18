/*
 * Describes the event sent when an order can't be submitted, reported as a UI message on the cake
 * ordering page and sent only to Adobe.
 */
package com.eldalix.app.warehouse.cakeorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class WarehouseCakeOrderPlaceOrderFailureButtonEvent : AnalyticsEvent {
    override var eventName: String = "uimsg"
    /**
     * The uimsg text is fixed, so every failure reports the same message whatever its cause.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "uimsg",
        "pageName" to "Cake Ordering",
        "pageType" to "Warehouse",
        "uimsg" to "can’t submit your order"
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
