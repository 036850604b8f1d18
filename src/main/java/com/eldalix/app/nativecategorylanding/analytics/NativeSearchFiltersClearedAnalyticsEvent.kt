/*
 * Describes the Adobe-only "interactionclick" action logged when all filters are cleared,
 * combining the caller's category data with fixed page and interaction names.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchFiltersClearedAnalyticsEvent(categoryMap: Map<String, String>) : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    override var eventData: MutableMap<String, Any>? = categoryMap.toMutableMap()

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // eventData already holds a copy of categoryMap, so merging this second copy keeps every
        // key and forces two of them, e.g. pageName "Shoes" becomes "Refinement Filters".
        val eventInfoMap =
            categoryMap
                .toMutableMap()
                .also {
                    it["pageName"] = "Refinement Filters"
                    it["interactionname"] = "Clear All"
                }

        eventData?.putAll(eventInfoMap)
    }
}
