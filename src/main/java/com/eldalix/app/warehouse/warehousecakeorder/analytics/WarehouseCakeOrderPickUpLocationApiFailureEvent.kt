/*
 * Describes a Cake Ordering UI message reporting that location availability failed to load, sent
 * to Adobe as an action. The "uimsg" key carries the message text, and eventName matches the map's
 * "action" value.
 */
package com.eldalix.app.warehouse.warehousecakeorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseCakeOrderPickUpLocationApiFailureEvent : AnalyticsEvent {
    override var eventName: String = "uimsg"
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "uimsg",
            "pageName" to "Cake Ordering",
            "pageType" to "Warehouse",
            "uimsg" to "Cake Ordering | problem loading availability for location",
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
