/*
 * Builds a navigation click analytics event carrying only a nav name, routed to the Adobe provider
 * as an action.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DMCPaymentMethodClickEvent(var message : String): AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * The map starts with one entry; navname is captured from message at construction and not
     * updated afterwards.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "navname" to message
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
