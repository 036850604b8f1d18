/*
 * Builds an Adobe pageload event for the refinement filter screen, choosing its base map the same
 * way as the applied-filter event and then forcing pageName.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingFilterLoaded(
    categoryMap: Map<String, String>,
    facetNames: List<String>,
) : AnalyticsEvent {

    override var eventName = "pageload"

    /**
     * With facet names, the map returned by getFacetPageName is copied; with an empty list,
     * categoryMap is copied instead. Either way pageName becomes Refinement Filters, and any full
     * url key is kept.
     */
    override var eventData: MutableMap<String, Any>? = if (facetNames.isNotEmpty()) {
        val facetPageNameMap = getFacetPageName(
            data = categoryMap,
            facetVal = facetNames
        )
        val eventDataMap: MutableMap<String, Any> = facetPageNameMap.toMutableMap().apply {
            put("pageName", "Refinement Filters")
        }.toMutableMap()
        eventDataMap
    } else {
        val eventDataMap: MutableMap<String, Any> = categoryMap.toMutableMap().apply {
            put("pageName", "Refinement Filters")
        }.toMutableMap()
        eventDataMap
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
