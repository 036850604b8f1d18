/*
 * Builds a "navclick" action event that records only the navigation name passed in, with no page
 * name or page type.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class DMCSignInNavEvent(message: String) :
    AnalyticsEvent {
    var message: String = message
    override var eventName: String = "navclick"
    /**
     * Holds a single entry; the navname value is captured at construction and does not follow
     * later changes to message.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to message
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
