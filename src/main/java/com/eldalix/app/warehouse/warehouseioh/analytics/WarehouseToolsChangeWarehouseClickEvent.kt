/*
 * Reports a tap on Change Warehouse in Warehouse Tools as an Adobe action event with a constant
 * three-key payload.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class WarehouseToolsChangeWarehouseClickEvent(): AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * The map is created per instance, so a caller that edits one event's data leaves the others
     * untouched; the interaction type is given by eventName alone.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        put("interactionname", "Warehouse Tools | Change Warehouse")
        put("pageName", "Warehouse Tools")
        put("pageType", "Warehouse")
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
