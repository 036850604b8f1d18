/*
 * Builds an Adobe interactionclick action event for a filter tap. It uses the facet page map or
 * the category map, with interactionname set to "Category | Filter" and fullURL removed.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingSearchFilterClick(
    categoryMap: Map<String, String>,
    facetNames: List<String>,
) : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    override var eventData: MutableMap<String, Any>? = if (facetNames.isNotEmpty()) {
        // interactionname stays "Category | Filter" even when facets are present, because plus
        // overwrites any existing value.
        getFacetPageName(categoryMap, facetNames).plus("interactionname" to "Category | Filter").minus("fullURL").toMutableMap()
    } else {
        categoryMap.plus("interactionname" to "Category | Filter").minus("fullURL").toMutableMap()
    }

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE,
    )

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
