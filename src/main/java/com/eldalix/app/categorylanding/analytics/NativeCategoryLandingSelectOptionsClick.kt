/*
 * Builds the navclick action event for a select-options click by combining category or facet page
 * data, the parsed query string and the search attribution fields the caller passes in. Later
 * putAll calls win on key clashes, so the fixed search fields override both earlier sources.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingSelectOptionsClick(
    queryString: String?,
    categoryMap: Map<String, String>,
    facetNames: List<String>,
    searchProvider: String,
    attributionToken: String,
    experienceIds: String,
    entity: String,
    analyticsFilter: String,
    analyticsOrderBy: String,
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
        // A null query string is parsed as an empty string, and the result is copied into a
        // mutable map so navname can be rewritten.
        val queryStringMap = parseStringToMap(queryString ?: "").toMutableMap()
        // With facets present, every Category in navname becomes Facet, so Category:Shoes turns
        // into Facet:Shoes; if navname is missing, nothing is added.
        if (facetNames.isNotEmpty()) {
            queryStringMap["navname"]?.let { queryStringMap["navname"] = it.replace("Category", "Facet") }
        }
        eventData?.putAll(queryStringMap)
        eventData?.putAll(
            mutableMapOf<String, Any>(
                "productClick ".to("1"),//hardcoded
                "searchProvider".to(searchProvider),
                "attributionToken".to(attributionToken),
                "experienceIds".to(experienceIds),
                "entity".to(entity),
                "filter".to(analyticsFilter),
                "orderBy".to(analyticsOrderBy),
            )
        )
    }
}
