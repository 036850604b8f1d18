/*
 * Represents the click on the rewards link under Payment Methods on My Account as a "navclick"
 * action event reported to Adobe.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CardWithLinksRewardsMethodsClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * The navname text is sent exactly as written here.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "navname" to "My Account | Payment Methods | 2 pert. Executive Rewards",
            "pageName" to "My Account",
            "pageType" to "Account"
        )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    /**
     * eventType holds one entry, marking this as an action event.
     */
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
