/*
 * Builds the click event for a product card's plus button on a category or facet page, sent to
 * Adobe as an "interactionclick" action. The event data starts from the page fields, then takes
 * the parsed query string, then the cart keys. Each later step overwrites earlier keys of the same
 * name.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class NativeCategoryLandingAddToCartPlusClickEvent(queryString: String?, categoryMap: Map<String, String>, facetNames: List<String>, searchProvider: String) :
    AnalyticsEvent {

    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = null
    override var analyticsProvider: List<AnalyticsProvider>? = null
    override var eventType: List<AnalyticsType>? = null

    init {

        // A non-empty facet list takes its base fields from getFacetPageName instead of the raw
        // category map. Both branches drop the URL entry.
        val defaultMapData: MutableMap<String, Any> = if (facetNames.isNotEmpty()) {
            getFacetPageName(categoryMap, facetNames).toMutableMap().apply {
                remove("full url")
            }.toMutableMap()
        } else {
            categoryMap.toMutableMap().apply {
                remove("full url")
            }.toMutableMap()
        }

        eventData = defaultMapData
        analyticsProvider = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        eventType = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
        val queryParams = parseStringToMap(queryString ?: "")
        eventData?.let {
            it.putAll(queryParams)
        }
        // With pageCrumbsTop "Tools" this gives "Category | Tools | Add to Cart Plus", or "Facet |
        // Tools | Add to Cart Plus" when facets are set.
        var interactionName = updateInteractionNameWithBreadcrumb(
            "Category | {pageCrumbsTop} | Add to Cart Plus",
            categoryMap,
            isFacet = facetNames.isNotEmpty()
        )
        val cardAdd = if (facetNames.isNotEmpty()) {
            "Category | plus".replace("Category", "Facet")
        } else {
            "Category | plus"
        }
        eventData?.let {
            it.putAll(
                mutableMapOf(
                    "cartAdd" to cardAdd,
                    "interactionname" to interactionName,
                    "searchProvider" to searchProvider
                )
            )
        }
    }
}
