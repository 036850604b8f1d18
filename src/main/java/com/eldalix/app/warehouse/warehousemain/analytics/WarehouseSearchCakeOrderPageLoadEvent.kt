/*
 * Fixed state-type analytics event for loading the pickup location warehouse search page.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class WarehouseSearchCakeOrderPageLoadEvent : AnalyticsEvent {

    override var eventName: String = "pageload"

    /**
     * This is the only event here that adds a pageType entry next to pageName, so its payload has
     * three keys, not the two of the filter page load.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Pickup Location | Search Warehouses",
        "pageType" to "Warehouse"
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
