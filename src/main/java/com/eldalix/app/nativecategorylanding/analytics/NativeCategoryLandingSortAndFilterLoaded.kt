/*
 * Describes an Adobe pageload event marked as an action, with its payload derived from the
 * category map when the sort-and-filter view loads.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingSortAndFilterLoaded(
    categoryMap: Map<String, String>
) : AnalyticsEvent {
    /**
     * Unlike the click events here, it is named pageload while keeping the action event type.
     */
    override var eventName: String = "pageload"
    override var eventData: MutableMap<String, Any>? = getSortFilterPageLoadEventData(categoryMap).toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
