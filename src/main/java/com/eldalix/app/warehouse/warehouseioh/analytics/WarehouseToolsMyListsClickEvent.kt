/*
 * Reports a tap on My Lists in Warehouse Tools as an Adobe action event with a constant payload.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class WarehouseToolsMyListsClickEvent(): AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        put("interactionname", "Warehouse Tools | My Lists")
        put("pageName", "Warehouse Tools")
        put("pageType", "Warehouse")
    }
    /**
     * Both lists hold one entry each; since they are nullable vars, a caller may replace or clear
     * them after construction.
     */
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
