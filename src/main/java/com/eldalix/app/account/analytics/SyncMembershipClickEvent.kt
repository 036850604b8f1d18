/*
 * Describes an Adobe action-type event for the Sync Membership click in the account
 * membership-issue area. The event name is the generic navclick, so the pipe-separated navname in
 * eventData identifies which control was clicked.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SyncMembershipClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "My Account | Membership Issue | Sync Membership",
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
