/*
 * Describes one tap on a warehouse's special event as an action click for the Adobe provider, with
 * the warehouse number inside its interaction name.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SpecialEventClickEvent(
    warehouseNumber: Int
) : AnalyticsEvent {

    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf<String, Any>().apply {
            // This local eventName shadows the class property inside apply, so the property stays
            // interactionclick; warehouse 57 gives Warehouse Details | 57 | Special Event.
            val eventName = String.format(
                "Warehouse Details | %s | Special Event",
                warehouseNumber
            )
            put("interactionname", eventName)
        }

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

        override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}
