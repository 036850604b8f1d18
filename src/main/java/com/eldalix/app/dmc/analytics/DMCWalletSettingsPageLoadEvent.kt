/*
 * Defines a page-load analytics event for Wallet Settings that takes no arguments. Its name, page
 * data, single provider and action type are all fixed at construction.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DMCWalletSettingsPageLoadEvent : AnalyticsEvent {
    override var eventName = "pageload"
    /**
     * Property initializers run top to bottom, so "action" gets eventName's value, "pageload",
     * only because eventName is declared above. Later reassigning eventName does not update the
     * map.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("action" to eventName,
            "pageName" to "My Account | Wallet Settings",
            "pageType" to "Account")

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
