/*
 * Describes the page-load analytics event for the Payment Method page, with a fixed page name and
 * type, sent only to Adobe.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class AddPaymentPageLoadEvent: AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * It is tagged with the action type, like the click events in this package, even though its
     * name is pageload.
     */
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Payment Method",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

}
