/*
 * Defines a navigation-click analytics event for a sign-in action. The caller's label is the nav
 * name, and the event goes to one provider as an action type.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DmcSessionExpirySignInClickEvent(
    var message: String
) : AnalyticsEvent {
    override var eventName = "navclick"
    /**
     * pageType is "Session Expired", not "Account" as in every other event here. pageName still
     * stays "My Account".
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("navname" to message,
            "pageName" to "My Account",
            "pageType" to "Session Expired")


    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
