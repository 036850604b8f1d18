/*
 * Builds an Adobe interactionclick action event when filters are applied. The base map comes from
 * getFacetPageName when facet names exist, and otherwise from a copy of the category map; both
 * branches then set the same keys.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingFilterApplied(
    selectedFilters: String,
    categoryMap: Map<String, String>,
    facetNames: List<String>,
) : AnalyticsEvent {

    override var eventName = "interactionclick"

    /**
     * Both branches add interactionname as See Results and plpRefine as the selected filters, and
     * drop the full url key. Existing values for those keys are overwritten, and removing an
     * absent full url does nothing.
     */
    override var eventData: MutableMap<String, Any>? = if (facetNames.isNotEmpty()) {
        val facetPageNameMap = getFacetPageName(
            data = categoryMap,
            facetVal = facetNames
        )
        val eventDataMap: MutableMap<String, Any> = facetPageNameMap.toMutableMap().apply {
            put("interactionname", "See Results")
            remove("full url")
            put("plpRefine", selectedFilters)
        }.toMutableMap()
        eventDataMap
    } else {
        val eventDataMap: MutableMap<String, Any> = categoryMap.toMutableMap().apply {
            put("interactionname", "See Results")
            remove("full url")
            put("plpRefine", selectedFilters)
        }.toMutableMap()

        eventDataMap
    }

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
