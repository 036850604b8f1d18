/*
 * Reports a page state rather than a user action, telling the one listed provider that the QR code
 * card became visible.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class QRCodeLoadEvent : AnalyticsEvent {

    /**
     * The page-type label doubles as the event name for this state event.
     */
    override var eventName: String = "Account"
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_STATE)

    // Marks the digital membership card as visible in the state context
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>("dmcVis" to "1")

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
}
