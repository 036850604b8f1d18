/*
 * Describes the account-page load as a state event whose values are all constants.
 * AnalyticsManagerImpl.reportAccountPageLoad builds a new instance for each call and passes it to
 * trackEvent.
 */
package com.eldalix.app.inbox.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class AccountPageLoadEvent : AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * previousPage is a fixed constant and is not read from any navigation state.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "My Account",
        "pageType" to "Account",
        "previousPage" to "Inbox"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
