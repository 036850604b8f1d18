/*
 * Defines an Adobe action event named interactionclick. With facet names present, its data starts
 * from the map that getFacetPageName returns for the category map and facets; otherwise it starts
 * from a copy of the category map. Both branches set interactionname to See Results and drop any
 * fullURL key.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingFilterApplied constructor(categoryMap: Map<String, String>, facetNames: List<String>) :
    AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = if (facetNames.isNotEmpty()) {
        getFacetPageName(
            categoryMap,
            facetNames
        ).toMutableMap<String, Any>().apply {
            put("interactionname", "See Results")
            remove("fullURL")
        }
    } else {
        categoryMap.toMutableMap<String, Any>().apply {
            put("interactionname", "See Results")
            remove("fullURL")
        }

    }
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
