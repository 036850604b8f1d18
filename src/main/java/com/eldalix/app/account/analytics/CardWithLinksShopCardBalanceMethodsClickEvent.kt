/*
 * Defines the "navclick" action event for the Shop Card Balance Checker link under Payment Methods
 * on My Account, sent only to the Adobe provider.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CardWithLinksShopCardBalanceMethodsClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * Its navname has three levels, page, section and link, joined by " | ".
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "navname" to "My Account | Payment Methods | Shop Card Balance Checker",
            "pageName" to "My Account",
            "pageType" to "Account"
        )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
