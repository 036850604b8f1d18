/*
 * Describes a navigation click on the renew prompt shown for an expired membership; every instance
 * carries the same fixed navname and is sent as an action to a single provider.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class MembershipExpiredClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf<String, Any>(
            "navname" to "My Account | Alert Membership Expired | Renew Now",
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
