/*
 * Builds an Adobe "interactionclick" action event for clearing all search filters. It starts from
 * a copy of the caller's map, and init then marks the interaction as "Clear All".
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Native search filters cleared analytics event.
 */
class NativeSearchFiltersClearedAnalyticsEvent(
    categoryMap: Map<String, String>,
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"

    override var eventData: MutableMap<String, Any>? = categoryMap.toMutableMap<String, Any>()

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // The entries copied again here equal those already in eventData. The net result is the
        // caller's entries plus interactionname, which overwrites any interactionname the caller
        // passed.
        eventData?.putAll(
            categoryMap.toMutableMap<String, Any>().apply {
                put("interactionname", "Clear All")
            }
        )
    }
}
