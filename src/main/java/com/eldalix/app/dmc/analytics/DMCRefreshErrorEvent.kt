/*
 * Builds an action analytics event named "error" that carries the caller's message as the error
 * text for the account page.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class DMCRefreshErrorEvent(message: String) :
    AnalyticsEvent {
    var message: String = message
    override var eventName: String = "error"
    /**
     * Filled once at construction, so reassigning message afterwards does not change the "error"
     * value held in this map.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "error" to message,
        "pageName" to "My Account",
        "pageType" to "Account",
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
