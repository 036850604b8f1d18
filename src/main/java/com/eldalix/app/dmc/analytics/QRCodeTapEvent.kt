/*
 * Records a tap on the account QR code as an interaction click action with a fixed interaction
 * name for one provider.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class QRCodeTapEvent : AnalyticsEvent {

    override var eventName: String = "interactionclick"
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    /**
     * Holds no page fields, unlike ScanCardClickEvent, which adds pageName and pageType to its
     * map.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "interactionname" to "My Account | QR Code tap",
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
}
