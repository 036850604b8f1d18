/*
 * Builds a parameterless Adobe page-load event for the In-Warehouse Savings page, and all its data
 * is constant.
 */
package com.eldalix.app.savings.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SavingsOfferPageLoadEvent : AnalyticsEvent {
    override var eventName: String = "pageload"

    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "pageload",
            "pageName" to "In-Warehouse Savings",
            "pageType" to "Warehouse"
        )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    /**
     * Typed as a state event, while the click events in this package use the action type.
     */
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
