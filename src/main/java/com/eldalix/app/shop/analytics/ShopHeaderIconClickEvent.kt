/*
 * Defines a fixed navigation-click action event for the shop header icon, sent only to Adobe.
 */
package com.eldalix.app.shop.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class ShopHeaderIconClickEvent : AnalyticsEvent {
    override var eventName = "navclick"
    /**
     * The label sits under the key "action", not "navname" as in the other navclick events in this
     * package.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(Pair("action", "Header | Shop"))
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
