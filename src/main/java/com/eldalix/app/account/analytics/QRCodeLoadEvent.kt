/*
 * Describes the QR code load as a state event for one provider, the only event here not typed as
 * an action.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class QRCodeLoadEvent : AnalyticsEvent {
    override var eventName: String = "My Account"
    /**
     * Sends the flag as the string "1", not a number.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("dmcVis" to "1")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)
}
