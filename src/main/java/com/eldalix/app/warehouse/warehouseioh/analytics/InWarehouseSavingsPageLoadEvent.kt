/*
 * Describes the Adobe state-type page-load event for the Warehouse Savings page. It takes no
 * input, so every instance has the same fixed event data.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class InWarehouseSavingsPageLoadEvent : AnalyticsEvent {
  override var eventName: String = "pageload"
  /**
   * The keys match those of the Find Nearby page-load event, and only pageName differs.
   */
  override var eventData: MutableMap<String, Any>? = mutableMapOf(
    Pair("action", "pageload"),
    Pair("pageName", "Warehouse Savings"),
    Pair("pageType", "Warehouse"),
  )
  override var analyticsProvider: List<AnalyticsProvider>? =
    listOf(AnalyticsProvider.ANALYTICS_ADOBE)
  override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
