/*
 * Reports a navigation tap from Warehouse Tools to cake ordering as an Adobe action event with a
 * fixed four-key payload.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class WarehouseToolsCakeOrderClickEvent(): AnalyticsEvent {

    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>().apply {
        put("action", "navclick")
        put("pageName", "Warehouse Tools")
        put("pageType", "Warehouse")
        // navname holds the menu path with its levels split by " | "; mutableMapOf keeps insertion
        // order, so this key comes last.
        put("navname", "Warehouse Tools | Warehouse Ordering | Cakes")
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
