/*
 * Builds a state-type analytics event for loading the Warehouse Details page, tagged with the
 * warehouse number.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class WarehouseDetailsPageLoadEvent(warehouseNumber: Int) : AnalyticsEvent {

    override var eventName: String = "pageload"

    /**
     * The click events here format the number into a text label, but this payload stores it as an
     * Int under its own key. For example, 42 stays the integer 42.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "warehousenum" to warehouseNumber
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
