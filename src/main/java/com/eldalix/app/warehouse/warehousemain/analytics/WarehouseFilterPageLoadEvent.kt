/*
 * Fixed state-type analytics event for loading the warehouse locator filter page; every instance
 * starts with the same values.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class WarehouseFilterPageLoadEvent : AnalyticsEvent {

    override var eventName: String = "pageload"

    /**
     * A constant pageName entry names the page, and "action" repeats the event name inside the
     * payload.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Warehouse Locator | Filter"
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
