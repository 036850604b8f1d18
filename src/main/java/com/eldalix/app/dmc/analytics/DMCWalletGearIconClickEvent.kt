/*
 * Defines a navigation-click analytics event for the My Account page. The caller's label becomes
 * the nav name, and the event goes to one provider as an action type.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DMCWalletGearIconClickEvent(
    var message: String
) : AnalyticsEvent {
    override var eventName = "navclick"
    /**
     * The map copies message once, when the object is built, so reassigning message afterwards
     * leaves the "navname" entry unchanged.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("navname" to message,
            "pageName" to "My Account",
            "pageType" to "Account")

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
