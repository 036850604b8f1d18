/*
 * Describes the Adobe state-type page-load event for the account sign-in page. It records the page
 * the user came from, together with fixed action and page-type values.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SignInPageLoadEvent(lastVisitedPage: String) : AnalyticsEvent {
    override var eventName: String = "My Account | Sign In"
    /**
     * lastVisitedPage is read only here: it is copied into the map when the event is built and is
     * not kept as a separate property.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "previousPage" to lastVisitedPage,
        "pageType" to "Account",
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
