/*
 * Builds an Adobe page-load state event for the Savings page under the Account page type,
 * recording the page the user came from.
 */
package com.eldalix.app.savings.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SavingsPageLoadEvent(lastVisitedPage: String) : AnalyticsEvent {

    /**
     * The event name is "Savings" rather than "pageload", though the data's action field still
     * says pageload.
     */
    override var eventName: String = "Savings"

    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "pageload",
            "pageName" to "Savings",
            "previousPage" to lastVisitedPage,
            "pageType" to "Account"
        )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
