/*
 * Builds an analytics action for choosing "Set as my warehouse" on the Warehouse Details page,
 * with the warehouse number in the label.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class WarehouseDetailsSetMyWarehouseClickEvent(warehouseNumber: Int) : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    /**
     * The Int goes straight to %s, which prints it the same way as toString. For example, 7 gives
     * "Warehouse Details | 7 | Set as my warehouse".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to String.format(
            "Warehouse Details | %s | Set as my warehouse",
            warehouseNumber
        ),
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
