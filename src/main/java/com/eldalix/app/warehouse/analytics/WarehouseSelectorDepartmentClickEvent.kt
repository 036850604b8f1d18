/*
 * Builds an Adobe action event named interactionclick whose interaction name joins a warehouse
 * number and a department name into one pipe-separated path.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSelectorDepartmentClickEvent(warehouseNumber: Int, departmentName: String) : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    /**
     * The number and the department fill the two %s slots in order, so 7 with Bakery gives
     * Warehouse Selector | Warehouse Details | 7 | Bakery; a department name that contains a pipe
     * adds extra segments.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to String.format("Warehouse Selector | Warehouse Details | %s | %s", warehouseNumber.toString(), departmentName)
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
