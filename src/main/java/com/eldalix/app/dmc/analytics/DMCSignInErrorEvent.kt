/*
 * Builds an analytics event named "pageload" but typed as an action, reporting the caller's
 * message under "uimsg" on the wallet settings page.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class DMCSignInErrorEvent(message: String) :
    AnalyticsEvent {
    var message: String = message
    override var eventName: String = "pageload"
    /**
     * Values are fixed when the object is created; reassigning message later leaves this map's
     * "uimsg" entry as it was.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "uimsg" to message,
        "pageName" to "My Account | Wallet Settings",
        "pageType" to "Account",
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
