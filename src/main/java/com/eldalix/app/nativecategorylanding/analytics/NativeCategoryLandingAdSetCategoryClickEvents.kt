/*
 * Builds an Adobe espotclick action for a category tap in an ad set by copying the category map
 * and merging in the espot data for the given facets and espot name.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingAdSetCategoryClickEvents (
    espotName: String?,
    categoryMap: MutableMap<String, String>,
    facetNames: List<String>
) :  AnalyticsEvent{
    override var eventName: String = "espotclick"
    override var eventData: MutableMap<String, Any>? = categoryMap.toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        eventData?.let {
            it.putAll(getEspotAdditionalData(facetNames, categoryMap, espotName))
            // Because this comes after putAll, a "full url" from either source is left out of the
            // event data.
            it.remove("full url")
        }
    }
}
