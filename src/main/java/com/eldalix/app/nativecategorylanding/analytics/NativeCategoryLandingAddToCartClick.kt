/*
 * Builds an Adobe addToCart action whose data is layered in order: the category map or its facet
 * page-name variant, then the parsed query string, then the cart fields. Later layers win on equal
 * keys, so the cart fields override both maps.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingAddToCartClick (
    queryString: String?,
    categoryMap: MutableMap<String, String>,
    facetNames: List<String>,
    searchProvider: String,
) : AnalyticsEvent {
    override var eventName: String = "addToCart"
    override var eventData: MutableMap<String, Any>? = null
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // A non-empty facet list switches both the base map and the cartAdd label to facet mode;
        // for example, facets [color] give cartAdd "Facet" and no facets give "Category".
        eventData = if (facetNames.isNotEmpty()) {
            getFacetPageName(categoryMap, facetNames).toMutableMap()
        } else {
            categoryMap.toMutableMap()
        }
        // This is removed before the query merge, so a "full url" key from the query string would
        // still be kept.
        eventData?.remove("full url")
        eventData?.putAll(parseStringToMap(queryString ?: ""))
        val interactionName =
            updateInteractionNameWithBreadcrumb(
                "Category | {pageCrumbsTop} | Add to Cart",
                categoryMap,
                isFacet = facetNames.isNotEmpty()
            )
        eventData?.putAll(
            mutableMapOf<String, Any>(
                "cartAdd" to if (facetNames.isNotEmpty()) "Facet" else "Category",
                "interactionname" to interactionName,
                "searchProvider" to searchProvider
            )
        )
    }
}
