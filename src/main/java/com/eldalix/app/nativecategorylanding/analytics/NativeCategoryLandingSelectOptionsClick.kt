/*
 * Builds an Adobe navclick action event for a select-options click. The payload starts from the
 * category data, switched to a facet form when facets are selected, then takes the parsed
 * navigation fields and the search provider. All four fields are filled in init, so the null
 * initializers are only placeholders until construction ends.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingSelectOptionsClick(
    navigationParams: String?,
    categoryMap: Map<String, String>,
    facetNames:List<String>,
    searchProvider: String
): AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? = null
    override var analyticsProvider: List<AnalyticsProvider>? = null
    override var eventType: List<AnalyticsType>? = null

    init {
        // Any selected facet swaps the base from the raw category map to getFacetPageName's
        // result; either branch yields a fresh mutable copy.
        eventData = if(facetNames.isNotEmpty()) { getFacetPageName(categoryMap,facetNames).toMutableMap() }else{ categoryMap.toMutableMap()}

        analyticsProvider = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        eventType = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

        // A null navigationParams is parsed as an empty string rather than skipped.
        val params = navigationParams ?: ""
        val navigationData = parseStringToMap(params).toMutableMap()
        // With facets selected, the navigation name is reported as a facet instead of a category
        if (facetNames.isNotEmpty()) {
            navigationData["navname"]?.let { navigationData["navname"] = it.replace("Category","Facet") }
        }
        // Order matters: navigation fields overwrite same-named category keys, and the two entries
        // added next overwrite both.
        eventData?.putAll(navigationData)
        eventData?.putAll(mutableMapOf("productClick " to "1","searchProvider" to searchProvider))
    }
}
