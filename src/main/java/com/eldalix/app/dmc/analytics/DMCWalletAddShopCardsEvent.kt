/*
 * Builds a "navclick" action event for the wallet settings page, recording the caller's message as
 * the navigation name.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class DMCWalletAddShopCardsEvent(message: String) :
    AnalyticsEvent {
    var message: String = message
    override var eventName: String = "navclick"
    /**
     * Captured once at construction, so changing message later leaves navname unchanged, while
     * callers may still add or overwrite entries in this mutable map.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to message,
        "pageName" to "My Account | Wallet Settings",
        "pageType" to "Account",
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
