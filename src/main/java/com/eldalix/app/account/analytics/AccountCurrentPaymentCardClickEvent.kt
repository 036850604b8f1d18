/*
 * Describes a navigation click on the current payment card as a fixed, single-provider action
 * event.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class AccountCurrentPaymentCardClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * Each instance builds its own map, so keys added to one event stay off others.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("navname" to "My Account | Current Payment Card")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
