/*
 * Builds a fixed Adobe action event named uimsg that takes no arguments, so every instance starts
 * with the same single message entry.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSearchZeroResultEvent : AnalyticsEvent {

    override var eventName: String = "uimsg"

    /**
     * The map key is the same as the event name, uimsg, and its value is a constant path rather
     * than anything passed in.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "uimsg" to "Warehouse Locator | Search Results | Zero Search Results"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
