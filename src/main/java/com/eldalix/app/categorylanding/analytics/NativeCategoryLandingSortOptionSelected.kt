/*
 * Builds the sortBy action event from page data taken from the category map, or from
 * getFacetPageName when facets are given. That data loses its crumb and URL keys, and then the
 * chosen sort option and selected filters are added under sortBy and plpRefine.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingSortOptionSelected(
    sortOption: String,
    selectedFilters: String,
    categoryMap: Map<String, String>,
    facetNames: List<String>
) : AnalyticsEvent {
    override var eventName: String = "sortBy"
    override var eventData: MutableMap<String, Any>? = removeExtraKeys(categoryMap, facetNames).toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // These two values are added after the stripped page data, so they override any same-named
        // keys from the category map.
        eventData?.putAll(
            mutableMapOf(
                "sortBy" to sortOption,
                "plpRefine" to selectedFilters
            )
        )
    }
    /**
     * Both branches remove the same three keys from a fresh copy; removing an absent key does
     * nothing, so maps without crumbs pass through unchanged.
     */
    private fun removeExtraKeys(categoryMap: Map<String, String>, facetNames: List<String>): MutableMap<String, Any> {
        if (facetNames.isNotEmpty()) {
            val analyticsData = getFacetPageName(categoryMap, facetNames).toMutableMap()
            analyticsData.remove("pageCrumbs")
            analyticsData.remove("pageCrumbsTop")
            analyticsData.remove("fullURL")
            return analyticsData.toMutableMap()
        } else {
            val analyticsData = categoryMap.toMutableMap()
            analyticsData.remove("pageCrumbs")
            analyticsData.remove("pageCrumbsTop")
            analyticsData.remove("fullURL")
            return analyticsData.toMutableMap()
        }
    }
}
