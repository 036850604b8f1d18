/*
 * Holds a fixed "navclick" action event for the Membership Savings link, with payload, provider
 * list and type list set on creation.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CardWithLinksMembershipSavingsClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * Each instance builds its own mutable map, so keys added to one event never appear in
     * another.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "navname" to "My Account | Membership | Savings",
            "pageName" to "My Account",
            "pageType" to "Account",
        )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
