/*
 * Describes a department click on warehouse details, sent to Adobe as an action event whose name
 * embeds the warehouse number and department.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseDepartmentClickEvent(
    warehouseNumber: Int,
    departmentName: String
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Example: (7, "Bakery") gives Warehouse Details | 7 | Bakery; the department name goes in as
     * given, untrimmed and unescaped.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to "Warehouse Details | ${warehouseNumber.toString()} | $departmentName"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
