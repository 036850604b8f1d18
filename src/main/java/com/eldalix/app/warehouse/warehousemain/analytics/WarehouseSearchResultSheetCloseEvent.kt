/*
 * Fixed action-type click event for the X close control on the warehouse selector search sheet,
 * sent only to Adobe with one interaction name.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSearchResultSheetCloseEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * The other click events use the same eventName, so this interactionname string is the only
     * thing that tells the close events apart.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to "Warehouse Selector | Warehouse Search | X close"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}
