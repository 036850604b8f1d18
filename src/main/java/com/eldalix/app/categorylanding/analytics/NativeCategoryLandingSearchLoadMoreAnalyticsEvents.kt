/*
 * Builds the Adobe action event for a Load More click: base data comes from the category map,
 * reshaped through getFacetPageName when any facet names are given, and the parsed query string is
 * merged on top.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingSearchLoadMoreAnalyticsEvents(
    queryString: String?,
    categoryMap: Map<String, String>,
    facetNames: List<String>
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? =
        if (facetNames.isNotEmpty()) {
            getFacetPageName(categoryMap, facetNames).toMutableMap()
        } else {
            categoryMap.toMutableMap()
        }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    /**
     * Query entries are merged last, so a query key named interactionname would replace Load More.
     */
    init {
        val queryStringMap = parseStringToMap(queryString ?: "")
        eventData?.put("interactionname", "Load More")
        eventData?.putAll(queryStringMap)
    }
}
