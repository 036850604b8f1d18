/*
 * Builds an Adobe espotclick action for an ad set's see-all tap from a copy of the category map
 * plus the espot name. Unlike the other espot clicks, it adds no facet data and keeps any "full
 * url" entry.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingAdSetCategorySeeAllClickEvents(
    espotName: String?,
    categoryMap: MutableMap<String, String>
) : AnalyticsEvent {
    override var eventName: String = "espotclick"
    override var eventData: MutableMap<String, Any>? = categoryMap.toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        eventData?.putAll(
            mutableMapOf<String, Any>(
                "espotName" to (espotName ?: "")
            )
        )
    }
}
