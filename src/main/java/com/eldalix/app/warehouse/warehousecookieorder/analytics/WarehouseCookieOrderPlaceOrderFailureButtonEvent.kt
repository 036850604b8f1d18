/*
 * Describes the general order-placing failure as an action-type event whose name, action and
 * payload key are all error.
 */
package com.eldalix.app.warehouse.warehousecookieorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

// cookie we have encountered a problem
class WarehouseCookieOrderPlaceOrderFailureButtonEvent(
) : AnalyticsEvent {
    override var eventName: String = "error"
    /**
     * The error text starts with the page name, as in the quantity error event. The two are told
     * apart only by the text after the separator.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "error",
        "pageName" to "Cookie Ordering",
        "pageType" to "Warehouse",
        "error" to "Cookie Ordering | we have encountered a problem"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE,
    )
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION,
    )
}
