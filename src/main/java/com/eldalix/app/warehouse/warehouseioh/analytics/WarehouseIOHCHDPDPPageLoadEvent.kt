/*
 * Describes an Adobe pageload event for the inventory on hand product detail page, with fixed
 * values and no input.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseIOHCHDPDPPageLoadEvent : AnalyticsEvent {

    override var eventName: String = "pageload"
    /**
     * pageName, trailing space included, matches the one in WarehouseCHDPDPFindNearbyClickEvent.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search | Inventory On Hand | PDP ",
        "pageType" to "Warehouse"
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    /**
     * This is the only event here typed as state rather than action, which fits its pageload name.
     */
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_STATE
    )
}
