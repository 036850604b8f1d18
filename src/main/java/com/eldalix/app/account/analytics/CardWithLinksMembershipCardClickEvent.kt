/*
 * Holds a fixed "navclick" action event for the Digital Membership Card link, with payload,
 * provider list and type list set on creation.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CardWithLinksMembershipCardClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "navname" to "My Account | Membership | Digital Membership Card",
            "pageName" to "My Account",
            "pageType" to "Account",
        )

    /**
     * A single-item list naming only ANALYTICS_ADOBE; since the property is a var, callers may
     * replace it per instance.
     */
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
