/*
 * Describes the Cake Ordering confirmation page load as an Adobe state event rather than an
 * action. Its eventName matches the "action" entry of its own per-instance data map.
 */
package com.eldalix.app.warehouse.warehousecakeorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseCakeOrderConfirmationPageLoadEvent : AnalyticsEvent {
    override var eventName: String = "pageload"
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "pageload",
            "pageName" to "Cake Ordering | Confirmation",
            "pageType" to "Warehouse",
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
