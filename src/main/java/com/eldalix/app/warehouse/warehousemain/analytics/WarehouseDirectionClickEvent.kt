/*
 * Builds an analytics action for a tap on Directions in Warehouse Details, with the given
 * warehouse number in the label.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class WarehouseDirectionClickEvent(warehouseNumber: Int) : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    /**
     * The label uses the same "Warehouse Details | number | action" layout as the Back and
     * set-warehouse events. For example, 15 gives "Warehouse Details | 15 | Directions".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to String.format(
            "Warehouse Details | %s | Directions",
            warehouseNumber.toString()
        ),
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
