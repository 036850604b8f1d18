/*
 * Represents a tap on the Lists link of the account page as a preset analytics action event.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CardWithLinksListsClickEvent() : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * The map initializer runs on each construction, so edits to one event's map never reach
     * another event.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "My Account | Lists",
        "pageName" to "My Account",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
