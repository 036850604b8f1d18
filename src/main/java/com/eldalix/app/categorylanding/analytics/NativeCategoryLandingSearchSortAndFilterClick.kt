/*
 * Wraps the result of getSortFilterClickEventData for the given category map as an Adobe
 * interactionclick action event; the copy made by toMutableMap lets later code add or remove keys
 * without changing the helper's map.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingSearchSortAndFilterClick(
    categoryMap: Map<String, String>
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = getSortFilterClickEventData(categoryMap).toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
