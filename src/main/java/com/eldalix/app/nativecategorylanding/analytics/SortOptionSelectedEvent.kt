/*
 * Describes the Adobe-only "sortBy" action logged when a sort option is chosen, sending the
 * caller's category data minus three keys plus the chosen option.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SortOptionSelectedEvent(
    sortOption: String,
    categoryMap: Map<String, String>
) : AnalyticsEvent {

    override var eventName: String = "sortBy"

    override var eventData: MutableMap<String, Any>? = removeExtraKeys(categoryMap).toMutableMap()

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    /**
     * Removes pageCrumbs, pageCrumbsTop and "full url" from a new map, ignoring keys that are
     * absent.
     */
    private fun removeExtraKeys(map: Map<String, String>): Map<String, Any> {
        val copy = map.toMutableMap()
        copy.remove("pageCrumbs")
        copy.remove("pageCrumbsTop")
        copy.remove("full url")
        return copy
    }

    init {
        // For example, {pageName: X, full url: Y} with sortOption "Price" yields {pageName: X,
        // sortBy: Price}, and any sortBy from categoryMap is overwritten.
        val eventInfoMap = mutableMapOf<String, Any>(
            "sortBy" to sortOption
        )
        eventData?.putAll(eventInfoMap)
    }
}
