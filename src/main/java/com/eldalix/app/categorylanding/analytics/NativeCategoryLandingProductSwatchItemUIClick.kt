/*
 * Builds an Adobe interactionclick action event for a swatch tap on a product tile. The base map,
 * taken from facets or the category map, drops fullURL. The query string is renamed and parsed,
 * its interaction name is relabelled, and the result is merged on top.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingProductSwatchItemUIClick(
    queryString: String?,
    categoryMap: Map<String, String>,
    facetNames: List<String>
) : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    override var eventData: MutableMap<String, Any>? = if (facetNames.isNotEmpty()) {
        getFacetPageName(categoryMap, facetNames).minus("fullURL").toMutableMap()
    } else {
        categoryMap.minus("fullURL").toMutableMap()
    }

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE,
    )

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // Every "navname" in the raw string becomes "interactionname" before parsing, so the
        // parsed map carries the key under its new name. A null queryString becomes an empty
        // string.
        var stringString  = queryString?.replace("navname","interactionname") ?:""
        var stringMap: MutableMap<String, String> = parseStringToMap(stringString).toMutableMap()
        var name = if (facetNames.isNotEmpty()) "Facet" else "Category"
        // Without facets, "Search Results | Red" becomes "Category | Red". A missing key stays
        // missing.
        stringMap["interactionname"]?.let { stringMap["interactionname"] = it.replace("Search Results", name) }
        eventData?.putAll(
            stringMap

        )
    }

}
