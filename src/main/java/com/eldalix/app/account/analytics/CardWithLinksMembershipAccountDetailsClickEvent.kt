/*
 * Holds a fixed "navclick" action event for the Membership Account Details link, with payload,
 * provider list and type list set on creation.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CardWithLinksMembershipAccountDetailsClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * Only "navname" differs from the sibling events; "pageName" and "pageType" stay "My Account"
     * and "Account".
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "navname" to "My Account | Membership | Account Details",
            "pageName" to "My Account",
            "pageType" to "Account",
        )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
