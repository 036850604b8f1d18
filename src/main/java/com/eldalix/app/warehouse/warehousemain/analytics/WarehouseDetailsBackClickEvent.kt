/*
 * Builds an analytics action for leaving Warehouse Details through Back, with the given warehouse
 * number placed in the interaction label. The number is used only to build eventData and is not
 * kept as a property.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class WarehouseDetailsBackClickEvent(warehouseNumber: Int) : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    /**
     * For warehouseNumber 42, the label becomes "Warehouse Details | 42 | Back".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to String.format(
            "Warehouse Details | %s | Back",
            warehouseNumber.toString(),
        ),
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
