/*
 * Describes the load of the main cookie-order page as a state-type event whose name and action are
 * both pageload.
 */
package com.eldalix.app.warehouse.warehousecookieorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

// cookie order page load
class WarehouseCookieOrderPageLoadEvent(
) : AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * This pageName is the base value that the other main-page events reuse. The confirmation page
     * events add a suffix to it.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Cookie Ordering",
        "pageType" to "Warehouse"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE,
    )
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_STATE,
    )

}
