/*
 * Describes the Find Nearby tap on the product detail page of inventory-on-hand search as an
 * action event for the Adobe provider, with a fixed payload.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class WarehousePDPFindNearbyClickEvent constructor() : AnalyticsEvent {

    override var eventName: String = "interactionclick"
    /**
     * All four values are constants, so every instance carries the same map, and the action entry
     * repeats eventName through the local.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        val action = "interactionclick"
        put("action", action)
        put("interactionname", "Search | Inventory On Hand | PDP | Find Nearby")
        put("pageName", "Search | Inventory On Hand | PDP ")
        put("pageType", "Warehouse")
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
