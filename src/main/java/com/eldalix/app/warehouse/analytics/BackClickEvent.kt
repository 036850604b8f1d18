/*
 * Reports the Back control on the warehouse locator search results as an action-type Adobe event
 * named interactionclick.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class BackClickEvent : AnalyticsEvent {
    override var eventName: String = AnalyticsConstants.Action.INTERACTION_CLICK
    /**
     * The class takes no arguments, so every instance starts with this same single-entry payload.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        AnalyticsConstants.ContextDataKeys.INTERACTION_NAME to AnalyticsConstants.PageName.CLEAR_SEARCH_BACK
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
