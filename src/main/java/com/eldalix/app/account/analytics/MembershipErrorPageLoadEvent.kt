/*
 * Defines a "uimsg" action event that reports the fixed membership retrieval error text shown on
 * the account page.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class MembershipErrorPageLoadEvent : AnalyticsEvent {
    override var eventName: String = "uimsg"

    /**
     * The key is the same as eventName, and the value is fixed text rather than one passed in by
     * the caller.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "uimsg" to "My Account | There is an issue retrieving your membership on this account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
