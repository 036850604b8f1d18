/*
 * Builds the Adobe action payload for a trash-can tap that removes an item from the cart on a
 * category or facet landing page. The constructor does all the work in a fixed order. It starts
 * from the category map, or from the map returned by getFacetPageName when facet names are
 * present, and drops fullURL. It then merges pairs parsed from the query string. The cart fields
 * go in last, so they win over any query key of the same name.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Analytics — category landing "remove from cart" trash can tap.
 */
class NativeCategoryLandingAddToCartTrashClickEvent(
    queryString: String?,
    categoryMap: Map<String, String>,
    facetNames: List<String>,
    searchProvider: String
) : AnalyticsEvent {

    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = null
    override var analyticsProvider: List<AnalyticsProvider>? = null
    override var eventType: List<AnalyticsType>? = null

    /**
     * A non-empty facetNames list selects the facet variant everywhere it matters: the base map,
     * the breadcrumb lookup and the "Facet | trash can" label.
     */
    init {
        if (facetNames.isNotEmpty()) {
            eventData = getFacetPageName(categoryMap, facetNames).toMutableMap()
            eventData?.remove("fullURL")
        } else {
            eventData = categoryMap.toMutableMap()
            eventData?.remove("fullURL")
        }
        analyticsProvider = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        eventType = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

        val queryParams = parseStringToMap(queryString ?: "")
        eventData?.putAll(queryParams)

        val interactionName = updateInteractionNameWithBreadcrumb(
            "Category | {pageCrumbsTop} | Remove Cart Trash can",
            categoryMap,
            isFacet = facetNames.isNotEmpty()
        )
        val cartRemoveTypedValue = if (facetNames.isNotEmpty()) {
            "Category | trash can".replace("Category", "Facet")
        } else {
            "Category | trash can"
        }
        val trashData = mutableMapOf<String, Any>(
            "cartRemove" to cartRemoveTypedValue,
            "interactionname" to interactionName,
            "searchProvider" to searchProvider
        )
        eventData?.putAll(trashData)
    }
}
