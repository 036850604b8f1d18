/*
 * Represents a tap on the Preventing Fraud link in the About section of My Account as a "navclick"
 * action event for Adobe.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CardWithLinksPreventingFraudClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "navname" to "My Account | About | Preventing Fraud",
            "pageName" to "My Account",
            "pageType" to "Account"
        )
    /**
     * A single-element list means this event goes to just one provider.
     */
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
