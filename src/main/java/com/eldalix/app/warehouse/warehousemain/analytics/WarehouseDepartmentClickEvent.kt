/*
 * Describes a tap on a department of the regular warehouse details screen, sent as an action click
 * to the Adobe provider with the warehouse number and department name in its interaction name.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseDepartmentClickEvent(
    warehouseNumber: Int,
    departmentName: String
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf<String, Any>().apply {
            // The department name is inserted as given, so warehouse 57 with Bakery yields
            // Warehouse Details | 57 | Bakery.
            val eventName = String.format(
                "Warehouse Details | %s | %s",
                warehouseNumber.toString(),
                departmentName
            )
            put("interactionname", eventName)
        }

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}
