/*
 * Marks a page load as a state-type analytics event that reports action "pageload" instead of an
 * interaction name, and sends it only to ANALYTICS_ADOBE.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class ChangeWarehouseButtonPageLoadEvent : AnalyticsEvent {
    override var eventName: String = "pageload"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String,Any>().apply {
        this["action"] = "pageload"
    }

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    /**
     * STATE rather than ACTION is what separates this page view from the click events beside it.
     */
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
