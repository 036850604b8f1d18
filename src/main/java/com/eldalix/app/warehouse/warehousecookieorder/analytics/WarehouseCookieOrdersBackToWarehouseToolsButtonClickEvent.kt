/*
 * Describes the Back to Warehouse Tools button on the confirmation page as an action-type navclick
 * event.
 */
package com.eldalix.app.warehouse.warehousecookieorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

// cookie back to warehouse tools
class WarehouseCookieOrdersBackToWarehouseToolsButtonClickEvent(
) : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * Unlike the place-order click, pageName here is the confirmation page. The navname extends
     * that page name with the button label, so the click is filed under the page it happens on.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "pageName" to "Cookie Ordering | Confirmation",
        "pageType" to "Warehouse",
        "navname" to "Cookie Ordering | Confirmation | Back to Warehouse Tools"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE,
    )
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION,
    )
}
