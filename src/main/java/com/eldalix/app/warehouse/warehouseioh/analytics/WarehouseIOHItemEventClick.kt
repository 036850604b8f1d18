/*
 * Builds a fixed interactionclick action event for a product click in the Inventory On Hand search
 * results, sending page name, page type and interaction name but no product details.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseIOHItemEventClick: AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * The interactionname value is pageName followed by a product-click suffix.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("pageName" to "Search | Inventory On Hand", "pageType" to "Warehouse", "interactionname" to "Search | Inventory On Hand | Product click")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
