/*
 * Describes the warehouse selector's page load, sent to Adobe under the pageload name and typed as
 * state, the only event in these files not typed as an action.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class ChangeWarehouseButtonPageLoadEvent : AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * Carries an action key instead of the interactionname key the click events use.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("action" to "pageload")
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
