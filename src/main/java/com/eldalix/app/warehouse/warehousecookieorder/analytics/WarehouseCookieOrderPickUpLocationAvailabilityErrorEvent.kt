/*
 * Describes the sold-out pickup location message as an action-type event named uimsg.
 * CookieOrderAnalyticsImpl sends it from its sold-out location report.
 */
package com.eldalix.app.warehouse.warehousecookieorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

// cookie sold out error
class WarehouseCookieOrderPickUpLocationAvailabilityErrorEvent(
) : AnalyticsEvent {
    override var eventName: String = "uimsg"
    /**
     * The uimsg key holds the message text and reuses the action value as its key name. The plain
     * pageName ties the message to the main order page.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "uimsg",
        "pageName" to "Cookie Ordering",
        "pageType" to "Warehouse",
    "uimsg" to "Cookie Ordering | location sold out"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE,
    )
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION,
    )
}
