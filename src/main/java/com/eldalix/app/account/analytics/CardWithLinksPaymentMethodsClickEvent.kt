/*
 * Builds the "navclick" action event for the Credit & Debit Card link under Payment Methods on My
 * Account, routed to the Adobe provider alone.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CardWithLinksPaymentMethodsClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * The navname value runs from page to section to link, each level separated by " | ".
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "navname" to "My Account | Payment Methods | Credit & Debit Card",
            "pageName" to "My Account",
            "pageType" to "Account"
        )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
