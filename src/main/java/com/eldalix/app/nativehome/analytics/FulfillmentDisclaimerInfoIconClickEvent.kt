/*
 * Click event for the native homepage's information icon, sent only to Adobe as an action-type
 * interaction.
 */
package com.eldalix.app.nativehome.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class FulfillmentDisclaimerInfoIconClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Each instance builds its own mutable map, so edits to one event's data never reach another.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "interactionname" to "Information Icon",
            "pageName" to "Native App Homepage",
            "pageType" to "NAH",
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
