/*
 * Builds an action analytics event named "uimsg" that reports the caller's message as a shown
 * notice for the account page.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class DMCSettingsNetworkAndApiFailureHandler(message: String) :
    AnalyticsEvent {
    var message: String = message
    override var eventName: String = "uimsg"
    /**
     * The first key matches eventName; the map takes message at construction, so later writes to
     * message are not reflected here.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "uimsg" to message,
        "pageName" to "My Account",
        "pageType" to "Account",
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
