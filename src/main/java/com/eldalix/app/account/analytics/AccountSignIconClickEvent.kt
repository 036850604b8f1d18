/*
 * Describes the tap on Sign In or Create Account inside My Account as a navclick action event,
 * tagged with My Account page data and the caller-supplied previous page.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class AccountSignIconClickEvent(lastVisitedPage: String) : AnalyticsEvent {

    override var eventName: String = "navclick"

    /**
     * Uses the same pageName and pageType values as AccountPageLoadEvent, so the click and the
     * account page load report matching page fields.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "navname" to "My Account | Sign In or Create Account",
            "previousPage" to lastVisitedPage,
            "pageName" to "My Account",
            "pageType" to "Account"
        )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
