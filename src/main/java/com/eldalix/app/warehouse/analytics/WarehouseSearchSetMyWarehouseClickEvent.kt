/*
 * Builds an Adobe action event named interactionclick whose only data entry is an interaction name
 * that puts the given warehouse id into a search-results path.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSearchSetMyWarehouseClickEvent(warehouseId: Int) : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    /**
     * The id fills the single %s slot, so an id of 12 puts 12 after the Search Results segment of
     * the interaction name.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to String.format(
            "Warehouse Locator | Search Results | %s ",warehouseId
        )
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
