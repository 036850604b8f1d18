/*
 * Describes a tap on the Supplier Diversity link in the About group of the account page as a
 * ready-made analytics event.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CardWithLinksDiversityClickEvent() : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * The pageName and pageType values are the same for every account link event here, and only
     * navname varies.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "My Account | About | Supplier Diversity",
        "pageName" to "My Account",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
