/*
 * Builds an "interactionclick" action event for the wallet settings page, recording the caller's
 * message as the interaction name.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class DMCWalletAutoApplyToggleEvent(message: String) :
    AnalyticsEvent {
    var message: String = message
    override var eventName: String = "interactionclick"
    /**
     * The "interactionname" key pairs with eventName; its value comes from the constructor
     * argument rather than the message property, so later reassignment is not seen.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to message,
        "pageName" to "My Account | Wallet Settings",
        "pageType" to "Account",
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
