/*
 * Describes a tap on the call button of the regular, non-selector warehouse details screen, sent
 * as an action click to the Adobe provider.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseCallEvent(
    warehouseNumber: Int
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf<String, Any>().apply {
            // This local eventName shadows the class property inside apply; warehouse 57 gives
            // Warehouse Details | 57 | Call Warehouse.
            val eventName = String.format(
                "Warehouse Details | %s | Call Warehouse",
                warehouseNumber.toString()
            )
            put("interactionname", eventName)
        }

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}
