/*
 * Fixed analytics action for tapping a map pin in the warehouse locator.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class WarehousePinClickEvent : AnalyticsEvent {

    /**
     * This event uses "navclick" with a "navname" key, while the other click events in this
     * package use "interactionclick" with "interactionname".
     */
    override var eventName: String = "navclick"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "Warehouse Locator | Map Pin",
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
