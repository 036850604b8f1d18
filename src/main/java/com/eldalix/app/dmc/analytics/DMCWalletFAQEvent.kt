/*
 * Builds a "navclick" action event for the wallet settings page, recording the caller's message as
 * the navigation name.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class DMCWalletFAQEvent(message: String) :
    AnalyticsEvent {
    var message: String = message
    override var eventName: String = "navclick"
    /**
     * Takes the constructor argument once, so mutating message after creation leaves navname as
     * first given.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to message,
        "pageName" to "My Account | Wallet Settings",
        "pageType" to "Account",
    )
    /**
     * The event is sent to this single provider, and eventType marks it as an action.
     */
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
