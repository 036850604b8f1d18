/*
 * Describes a fixed navigation-click analytics event for the current payment card entry on the My
 * Account page, sent only to Adobe as an action.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class AccountCurrentPaymentCardClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * The map is both var and mutable, so a holder of the event can add or replace keys before it
     * is sent.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "My Account | Current Payment Card",
        "pageName" to "My Account",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
