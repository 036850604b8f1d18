/*
 * Describes the exceeded maximum quantity error as an action-type error event on the main order
 * page.
 */
package com.eldalix.app.warehouse.warehousecookieorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

// cookie exceed max qty
class WarehouseCookieOrdersQuantityErrorClickEvent(
) : AnalyticsEvent {
    override var eventName: String = "error"
    /**
     * Shares its error key and pageName with the placing failure event. Only the error text
     * separates the two, so that text must stay distinct.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "error",
        "pageName" to "Cookie Ordering",
        "pageType" to "Warehouse",
        "error" to "Cookie Ordering | exceeded Max qty"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE,
    )
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION,
    )
}
