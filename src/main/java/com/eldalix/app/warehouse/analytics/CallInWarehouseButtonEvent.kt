/*
 * Builds the analytics event for a department's call button on warehouse details, sent only to
 * Adobe as an action under the shared interactionclick name.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CallInWarehouseButtonEvent(
    warehouseNumber: Int,
    departmentName: String,
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * The department name fills both the second and third slots, so warehouse 12 and Pharmacy give
     * "Warehouse Details | 12 | Pharmacy Details | Call Pharmacy " with the text fixed once at
     * construction.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "interactionname" to String.format(
                "Warehouse Details | %s | %s Details | Call %s ",
                warehouseNumber.toString(),
                departmentName,
                departmentName,
            ),
        )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
