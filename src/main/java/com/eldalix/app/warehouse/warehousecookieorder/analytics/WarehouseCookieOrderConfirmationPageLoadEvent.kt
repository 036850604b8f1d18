/*
 * Describes the load of the cookie-order confirmation page as a state-type event whose name and
 * action are both pageload.
 */
package com.eldalix.app.warehouse.warehousecookieorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

// cookie order confirmation page load
class WarehouseCookieOrderConfirmationPageLoadEvent(
) : AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * A new map is built for each instance. Its pageName differs from the main order page's only
     * by the Confirmation suffix, which keeps the two page loads apart.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Cookie Ordering | Confirmation",
        "pageType" to "Warehouse"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE,
    )
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_STATE,
    )
}
