/*
 * Builds an Adobe "interactionclick" event for the plus control on a category or facet listing.
 * Its data is assembled like the add-to-cart click: a base map with fullURL removed, then pairs
 * parsed from additionalParams, then fixed keys, each step overriding earlier keys. It carries the
 * full search context (provider, attribution token, experience ids, entity, filter, order) and
 * records the step under cartAdd.
 */
package com.eldalix.app.categorylanding.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeCategoryLandingAddToCartPlusClickEvent(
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
    override var eventName: String = "interactionclick"
    /**
     * facetNames decides the base: the result of getFacetPageName when it is non-empty, otherwise
     * a copy of categoryMap. Both branches produce a new map.
     */
    override var eventData: MutableMap<String, Any>? =
        if (facetNames.isNotEmpty()) getFacetPageName(categoryMap, facetNames).toMutableMap()
            .apply { remove("fullURL") }.toMutableMap()
        else categoryMap.toMutableMap().apply { remove("fullURL") }.toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        val pageFullURLMap: Map<String, String> = parseStringToMap(additionalParams.orEmpty())
        eventData?.putAll(
            pageFullURLMap
        )
        val interactionName: String = updateInteractionNameWithBreadcrumb(
            "Category | {pageCrumbsTop} | Add to Cart Plus",
            categoryMap,
            isFacet = facetNames.isNotEmpty()
        )
        // "Category | plus" becomes "Facet | plus" when facetNames is non-empty. replace changes
        // every case-sensitive "Category" match, and this literal has only one.
        var category: String = "Category | plus"
        if (facetNames.isNotEmpty()) {
            category = category.replace(
                "Category",
                "Facet", false
            )
        }
        eventData?.putAll(
            mapOf(
                "cartAdd" to category,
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
