/*
 * Describes the My Account page load as a state event named pageload, with a fixed page name and
 * type plus the previous page supplied by the caller.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * lastVisitedPage is stored in eventData once, at construction, and is not a property. Later
 * changes to the caller's value never update an event that already exists.
 */
class AccountPageLoadEvent(lastVisitedPage: String) : AnalyticsEvent {

    override var eventName: String = "pageload"

    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "pageload",
            "pageName" to "My Account",
            "pageType" to "Account",
            "previousPage" to lastVisitedPage
        )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
