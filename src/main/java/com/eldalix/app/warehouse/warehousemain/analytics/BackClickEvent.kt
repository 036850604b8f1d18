/*
 * Describes a Back tap on the warehouse locator's search results as an action-type analytics
 * event, sent only to ANALYTICS_ADOBE with a fixed interaction name.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class BackClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"

    /**
     * Several events here share the eventName "interactionclick", so this pipe-separated label is
     * what tells this click apart.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String,Any>().apply {
        this["interactionname"] = "Warehouse Locator | Search Results | Back"
    }

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
