/*
 * Builds an Adobe pageload action event for the refinement filters screen. Its data starts from
 * the getFacetPageName result when facets are present, or from the category map otherwise, and
 * pageName is always "Refinement Filters".
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingFilterLoaded(
    categoryMap: Map<String, String>,
    facetNames: List<String>,
) : AnalyticsEvent {

    override var eventName: String = "pageload"

    /**
     * plus replaces any pageName already in the source map and returns a new map, so categoryMap
     * itself is left unchanged.
     */
    override var eventData: MutableMap<String, Any>? = if (facetNames.isNotEmpty()) {
        getFacetPageName(categoryMap, facetNames).plus("pageName" to "Refinement Filters").toMutableMap()
    } else {
        categoryMap.plus("pageName" to "Refinement Filters").toMutableMap()
    }

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE,
    )

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
