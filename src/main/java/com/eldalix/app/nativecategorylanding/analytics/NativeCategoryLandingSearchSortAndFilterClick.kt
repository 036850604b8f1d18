/*
 * Describes an Adobe action event named interactionclick for a sort-and-filter click, with its
 * payload derived from the category map when the object is built.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingSearchSortAndFilterClick(
    categoryMap: Map<String, String>
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * toMutableMap gives the event its own mutable copy, so later edits to eventData leave the
     * helper's returned map untouched.
     */
    override var eventData: MutableMap<String, Any>? = getSortFilterClickEventData(categoryMap).toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
