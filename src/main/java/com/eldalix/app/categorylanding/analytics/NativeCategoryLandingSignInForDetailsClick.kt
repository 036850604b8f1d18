/*
 * Builds the navclick action event for a sign-in-for-details click with the same steps as the
 * select-options event, but only the product click flag and the search provider are appended after
 * the query data.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingSignInForDetailsClick(
    queryString: String?,
    categoryMap: Map<String, String>,
    facetNames: List<String>,
    searchProvider: String
) : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? =
        if (facetNames.isNotEmpty()) {
            getFacetPageName(categoryMap, facetNames).toMutableMap()
        } else {
            categoryMap.toMutableMap()
        }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        val queryStringMap = parseStringToMap(queryString ?: "").toMutableMap()
        // On facet pages, navname is renamed by replacing every Category with Facet; the let skips
        // this step when the query string has no navname.
        if (facetNames.isNotEmpty()) {
            queryStringMap["navname"]?.let { queryStringMap["navname"] = it.replace("Category", "Facet") }
        }
        // Query entries override page data that has the same key.
        eventData?.putAll(queryStringMap)
        eventData?.putAll(
            mutableMapOf<String, Any>(
                "productClick ".to("1"),//hardcoded
                "searchProvider".to(searchProvider),
            )
        )
    }
}
