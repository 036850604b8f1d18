/*
 * Defines an interaction-click analytics event on the My Account page. The caller's text is the
 * interaction name, and the event goes to one provider as an action type.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DMCWalletOptionsToggleStatusEvent(
    var message: String
) : AnalyticsEvent {
    override var eventName = "interactionclick"
    /**
     * For the same message, this map has the same keys and values as DMCWalletRefreshEvent's, so
     * only the class type tells the two events apart.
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
