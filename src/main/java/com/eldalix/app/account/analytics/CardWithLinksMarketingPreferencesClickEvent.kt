/*
 * Holds a fixed "navclick" action event for the Marketing Preferences settings link, with payload,
 * provider list and type list set when an instance is made.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CardWithLinksMarketingPreferencesClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * Each instance builds its own mutable map, so entries added later stay with that event alone.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "navname" to "My Account | Settings | Marketing Preferences",
            "pageName" to "My Account",
            "pageType" to "Account",
        )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
