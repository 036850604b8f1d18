/*
 * Describes the Adobe action-type click event for Search Warehouses on the Find Nearby page. It
 * takes no input, so every instance carries the same event data.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class FindNearbySearchWarehouseClickEvent : AnalyticsEvent {
  override var eventName: String = "interactionclick"
  override var eventData: MutableMap<String, Any>? = mutableMapOf(
    Pair("interactionname", "Search | Inventory On Hand | Find Nearby | Search Warehouses"),
    Pair("pageName", "Search | Inventory On Hand | Find Nearby"),
    Pair("pageType", "Warehouse")
  )
  override var analyticsProvider: List<AnalyticsProvider>? =
    listOf(AnalyticsProvider.ANALYTICS_ADOBE)
  override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
