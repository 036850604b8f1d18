/*
 * Holds the fixed values of the Accessibility link click on the My Account card, sent as a
 * "navclick" action event to one provider.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CardWithLinksAccessibilityClickEvent : AnalyticsEvent {

    override var eventName: String = "navclick"
    /**
     * Each instance gets a fresh map, so keys a caller adds stay with this event only.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "My Account | About | Accessibility",
        "pageName" to "My Account",
        "pageType" to "Account",
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
