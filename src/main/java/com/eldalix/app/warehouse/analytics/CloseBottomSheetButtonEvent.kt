/*
 * Builds the analytics event for the close button on a department's details sheet, reported to
 * Adobe as an action.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CloseBottomSheetButtonEvent(
    warehouseNumber: Int,
    departmentName: String,
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Warehouse number and department name fill the two slots in order, so warehouse 12 and Bakery
     * give "Warehouse Details | 12 | Bakery Details | X close".
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "interactionname" to String.format(
                "Warehouse Details | %s | %s Details | X close",
                warehouseNumber.toString(),
                departmentName,
            ),
        )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
