/*
 * Builds the Adobe "addToCart" action event for a category landing page. Its data comes from three
 * merges, each overriding earlier keys: a base map with fullURL removed, then pairs parsed from
 * additionalParams, then fixed cart and search-context keys. A non-empty facetNames list switches
 * the base map, the breadcrumb flag and the cartAdd value to facet mode.
 */
package com.eldalix.app.categorylanding.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeCategoryLandingAddToCartClick(
    additionalParams: String?,
    categoryMap: Map<String, String>,
    facetNames: List<String>,
    searchProvider: String,
    attributionToken: String,
    experienceIds: String,
    entity: String,
    analyticsFilter: String,
    analyticsOrderBy: String
) : AnalyticsEvent {
    override var eventName: String = "addToCart"
    /**
     * With facets, the base comes from getFacetPageName instead of categoryMap. Either way a new
     * map is built, so removing fullURL leaves the caller's map untouched.
     */
    override var eventData: MutableMap<String, Any>? =
        if (facetNames.isNotEmpty()) getFacetPageName(categoryMap, facetNames).toMutableMap()
            .apply { remove("fullURL") }.toMutableMap()
        else categoryMap.toMutableMap().apply { remove("fullURL") }.toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // A null additionalParams becomes an empty string before parsing. A fullURL key in the
        // parsed result would be added back after the removal above.
        val pageFullURLMap: Map<String, String> = parseStringToMap(additionalParams.orEmpty())
        eventData?.putAll(
            pageFullURLMap
        )
        val interactionName: String = updateInteractionNameWithBreadcrumb(
            "Category | {pageCrumbsTop} | Add to Cart",
            categoryMap,
            isFacet = facetNames.isNotEmpty()
        )
        eventData?.putAll(
            mapOf(
                "cartAdd" to if (facetNames.isNotEmpty()) "Facet" else "Category",
                "interactionname" to interactionName,
                "searchProvider" to searchProvider,
                "attributionToken" to attributionToken,
                "experienceIds" to experienceIds,
                "entity" to entity,
                "filter" to analyticsFilter,
                "orderBy" to analyticsOrderBy
            )
        )
    }
}
