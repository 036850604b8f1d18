/*
 * Action-type click event that names a search result by its position in the label, sent only to
 * Adobe.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSearchSetMyWarehouseClickEvent(index : Int) : AnalyticsEvent{
    override var eventName: String = "interactionclick"
    /**
     * The index is written into the label, so 2 gives "Warehouse Locator | Search Results | 2 "
     * with a trailing space. The caller decides whether counting starts at zero or one.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to String.format("Warehouse Locator | Search Results | %s ",  index)
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}
