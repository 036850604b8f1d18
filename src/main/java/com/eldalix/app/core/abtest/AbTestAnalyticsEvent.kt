/*
 * Wraps an A/B test event name and optional data as an analytics event that goes only to the
 * Firebase provider, and only as a logged event.
 */
package com.eldalix.app.core.abtest

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class AbTestAnalyticsEvent(
    eventNameValue: String,
    eventData: Map<String, Any>?,
) : AnalyticsEvent {
    override var eventName: String = eventNameValue
    /**
     * Copies the given data into a new mutable map; a null map stays null.
     */
    override var eventData: MutableMap<String, Any>? = eventData?.toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_FIREBASE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_LOG_EVENT)
}
