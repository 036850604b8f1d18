/*
 * Builds the Adobe state-type page-load analytics event for the Find Nearby inventory-on-hand
 * screen. Its event data is filled once, at construction, from fixed page properties plus the
 * optional stock value.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class FindNearbyPageLoadEvent(val whStockIOH: String) : AnalyticsEvent {
    override var eventName: String = "pageload"
    override var eventData: MutableMap<String, Any>? = null
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)

  init {
    // Runs after the property initializers above, so it replaces their null eventData with a
    // mutable copy of the built map.
    eventData = getFindNearbyEventData().toMutableMap()
  }

  // The stock value is only reported when one was supplied.
  private fun getFindNearbyEventData(): Map<String, Any> {
    val props = mutableMapOf<String, Any>(
      "action" to "pageload",
      "pageName" to "Search | Inventory On Hand | Find Nearby",
      "pageType" to "Warehouse",
    )

    if (whStockIOH.isNotEmpty()) {
      props["whStockIOH"] = whStockIOH
    }

    return props
  }
}
