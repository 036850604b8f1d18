/*
 * Reports a tap on the Warehouse Locator button in Warehouse Tools as an Adobe action event with
 * three fixed entries.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class WarehouseToolsLocatorButtonClickEvent(): AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        // interactionname is the page name followed by " | " and the control's label, the same
        // pattern the other Warehouse Tools click events use.
        put("interactionname", "Warehouse Tools | Warehouse Locator")
        put("pageName", "Warehouse Tools")
        put("pageType", "Warehouse")
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
