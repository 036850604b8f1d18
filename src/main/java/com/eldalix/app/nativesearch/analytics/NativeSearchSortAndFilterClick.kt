/*
 * Defines a fixed Adobe action analytics event for a Sort + Filter interaction click, taking no
 * constructor input.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchSortAndFilterClick :
    AnalyticsEvent {
    override var eventName: String = "interactionclick"

    /**
     * Only the interaction name is sent, with no page or search fields, so every instance carries
     * identical data.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "interactionname" to "Sort + Filter"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )

}
