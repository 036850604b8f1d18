/*
 * Describes the Adobe action-type event that reports a warehouse search query under the custom
 * event name searchIOHWH. The query is stored unchanged beside fixed page properties.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class FindNearbySearchWarehouseQueryEvent(query: String) : AnalyticsEvent {
  override var eventName: String = "searchIOHWH"
  override var eventData: MutableMap<String, Any>? = mutableMapOf(
    Pair("searchTermIOHWH", query),
    Pair("pageName", "Search | Inventory On Hand | Find Nearby | Search Warehouses"),
    Pair("pageType", "Warehouse")
  )
  override var analyticsProvider: List<AnalyticsProvider>? =
    listOf(AnalyticsProvider.ANALYTICS_ADOBE)
  override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
