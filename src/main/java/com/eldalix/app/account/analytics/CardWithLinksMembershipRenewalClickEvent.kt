/*
 * Holds a fixed "navclick" action event for the Membership Renewal link, with payload, provider
 * list and type list set on creation.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CardWithLinksMembershipRenewalClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * Three entries, keyed "navname", "pageName" and "pageType"; each instance owns its map, so
     * one event's changes stay local.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "navname" to "My Account | Membership | Renewal",
            "pageName" to "My Account",
            "pageType" to "Account",
        )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
