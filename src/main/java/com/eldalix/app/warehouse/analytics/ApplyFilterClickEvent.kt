/*
 * Describes a click on the Apply Filter control of the warehouse locator filter as an action-type
 * Adobe event named interactionclick.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class ApplyFilterClickEvent : AnalyticsEvent {
    override var eventName: String = AnalyticsConstants.Action.INTERACTION_CLICK
    /**
     * Each instance gets its own new map, so entries added to one event's payload never show up in
     * another.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        AnalyticsConstants.ContextDataKeys.INTERACTION_NAME to AnalyticsConstants.PageName.WAREHOUSE_APPLY_FILTER
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
