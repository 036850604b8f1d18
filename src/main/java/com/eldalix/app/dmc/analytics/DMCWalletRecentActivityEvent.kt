/*
 * Defines a navigation-click analytics event raised from the Wallet Settings page. The caller's
 * label is the nav name, and the event goes to one provider as an action type.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DMCWalletRecentActivityEvent(
    var message: String
) : AnalyticsEvent {
    override var eventName = "navclick"
    /**
     * The pageName matches DMCWalletSettingsPageLoadEvent, so this click and that page load report
     * the same page label, "My Account | Wallet Settings".
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("navname" to message,
            "pageName" to "My Account | Wallet Settings",
            "pageType" to "Account")

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
