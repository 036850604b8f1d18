/*
 * Describes the click on the option to set a listed warehouse as the user's own, as a fixed Adobe
 * interaction event with no inputs.
 */
package com.eldalix.app.onboarding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSetClickEvent : AnalyticsEvent {
  override var eventName: String = "interactionclick"
  /**
   * The interaction name is the whole payload, and it is the same on every instance.
   */
  override var eventData: MutableMap<String, Any>? =
          mutableMapOf(Pair("interactionname", "Onboarding | Location Permissions | Warehouse Listing | Set as My Warehouse"))
  override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
  override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
