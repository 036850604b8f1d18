/*
 * Describes a tap on the account screen's QR code as an interaction click action event for one
 * provider.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class QRCodeTapEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    /**
     * Uses the key interactionname, where navigation clicks use navname.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf("interactionname" to "My Account | QR Code tap")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
}
