/*
 * Builds the department-home click event for a bottom sheet reached from the warehouse selector.
 * It is the selector counterpart of GoToBottomSheetButtonEvent and uses a shorter label.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SelectorGoToBottomSheetButtonEvent(
    warehouseNumber: Int,
    departmentName: String,
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"

    /**
     * The two %s slots take the warehouse number and then the department name, so warehouse 12 and
     * Bakery give "Warehouse Selector | Warehouse Details | 12 | Bakery".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to String.format(
            "Warehouse Selector | Warehouse Details | %s | %s",
            warehouseNumber.toString(),
            departmentName,
            departmentName
        )
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}
