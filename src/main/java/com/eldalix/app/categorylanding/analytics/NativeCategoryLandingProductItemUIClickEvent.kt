/*
 * Builds an Adobe navclick action event for a product tile tap. eventData starts as the facet page
 * map or a copy of the category map. The init block then merges in the parsed query pairs,
 * followed by the click flag and the search provider.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingProductItemUIClickEvent(
    queryString: String?,
    categoryMap: Map<String, String>,
    facetNames: List<String>,
    searchProvider: String
) : AnalyticsEvent {

    override var eventName: String = "navclick"

    override var eventData: MutableMap<String, Any>? = if (facetNames.isNotEmpty()) {
        getFacetPageName(categoryMap, facetNames).toMutableMap()
    } else {
        categoryMap.toMutableMap()
    }

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE,
    )

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        var stringString = queryString ?:""

        var stringMap = parseStringToMap(stringString).toMutableMap()

        // This applies only with facets: "Category | X" becomes "Facet | X". A missing navname
        // stays missing.
        if (facetNames.isNotEmpty())
            stringMap["navname"]?.let { stringMap["navname"] = it.replace("Category", "Facet") }

        // This runs after the base map is built, so parsed keys win over category or facet entries
        // of the same name. The later putAll in turn wins over both.
        eventData?.putAll(
            stringMap

        )

        eventData?.putAll(
            mutableMapOf(
                "productClick " to "1",
                "searchProvider" to searchProvider
            ),
        )
    }
}
