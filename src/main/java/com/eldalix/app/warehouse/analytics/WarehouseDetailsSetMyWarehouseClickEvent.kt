/*
 * Describes a tap on the set-as-my-warehouse control in warehouse details as an action event sent
 * to Adobe only.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseDetailsSetMyWarehouseClickEvent(warehouseId: Int): AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * The id is placed into the label, so an id of 42 gives "Warehouse Details | 42 | Set as my
     * warehouse".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("interactionname" to "Warehouse Details | $warehouseId | Set as my warehouse")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
