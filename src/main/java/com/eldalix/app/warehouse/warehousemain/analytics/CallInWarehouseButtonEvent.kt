/*
 * Builds an action-type analytics event for the call button in a warehouse department's details,
 * with a label assembled from the warehouse number and the department name.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CallInWarehouseButtonEvent(warehouseNum: Int, departmentName: String) : AnalyticsEvent {
    override var eventName: String = "interactionclick"

    override var eventData: MutableMap<String, Any>? = mutableMapOf<String,Any>().apply {
        // departmentName fills both the second and the third placeholder; for 42 and "Pharmacy"
        // the label begins "Warehouse Details | 42 | Pharmacy Details | Call Pharmacy".
        this["interactionname"] = "Warehouse Details | %s | %s Details | Call %s ".format(warehouseNum.toString(), departmentName, departmentName)
    }

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
