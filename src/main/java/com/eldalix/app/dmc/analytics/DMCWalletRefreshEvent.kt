/*
 * Defines an interaction-click analytics event on the My Account page. The caller's text is the
 * interaction name, and the event goes to one provider as an action type.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DMCWalletRefreshEvent(
    var message: String
) : AnalyticsEvent {
    override var eventName = "interactionclick"
    /**
     * eventData is a nullable var, so any holder of the event may replace or clear it after
     * construction. These defaults hold only until that happens.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("interactionname" to message,
            "pageName" to "My Account",
            "pageType" to "Account")

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
