/*
 * Fixed state-type analytics event for a warehouse page load.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class WarehousePageLoadEvent : AnalyticsEvent {

    override var eventName: String = "pageload"

    /**
     * The payload holds only the action entry. Unlike the filter and details page-load events, it
     * carries no page name and no warehouse number.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload"
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
