/*
 * Wraps the result of getSortFilterPageLoadEventData for the given category map as an Adobe
 * pageload event typed as an action; the data is a fresh mutable copy, so changes to eventData
 * leave the helper's result untouched.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingSortAndFilterLoaded(
    categoryMap: Map<String, String>
) : AnalyticsEvent {
    override var eventName: String = "pageload"
    override var eventData: MutableMap<String, Any>? = getSortFilterPageLoadEventData(categoryMap).toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
