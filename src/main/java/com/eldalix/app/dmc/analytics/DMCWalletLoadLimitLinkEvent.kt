/*
 * Defines an interaction-click analytics event for the add-shop-card account page. The caller's
 * text is sent as the interaction name to one provider as an action type.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DMCWalletLoadLimitLinkEvent(
    var message: String
) : AnalyticsEvent {
    override var eventName = "interactionclick"
    /**
     * Unlike the nav events, the label sits under "interactionname". The page name joins two
     * levels with " | ", giving "My Account | Add Shop Card".
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("interactionname" to message,
            "pageName" to "My Account | Add Shop Card",
            "pageType" to "Account")

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
