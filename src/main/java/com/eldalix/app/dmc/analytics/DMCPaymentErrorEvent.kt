/*
 * Builds an error analytics event for the My Account page, routed to the Adobe provider and tagged
 * with the action type.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DMCPaymentErrorEvent(var message : String): AnalyticsEvent {
    override var eventName: String = "error"
    /**
     * The error text sits under the error key, copied from message once when the event is created.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "error" to message,
        "pageName" to "My Account",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
