/*
 * Builds the click event for the trash can button that removes a product from the cart on a
 * category or facet page, sent to Adobe as an "interactionclick" action. The data is the page or
 * facet fields without the URL, then the parsed query string, then the removal keys. Later entries
 * replace earlier ones of the same name.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class NativeCategoryLandingAddToCartTrashClickEvent(
    queryString: String?,
    categoryMap: Map<String, String>,
    facetNames: List<String>,
    searchProvider: String
) :
    AnalyticsEvent {

    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = null
    override var analyticsProvider: List<AnalyticsProvider>? = null
    override var eventType: List<AnalyticsType>? = null

    init {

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
        // The products list is not trimmed here, because parseStringToMap keeps its default count
        // of zero.
        val queryParams = parseStringToMap(queryString ?: "")
        eventData?.let {
            it.putAll(queryParams)
        }
        val interactionName = updateInteractionNameWithBreadcrumb(
            "Category | {pageCrumbsTop} | Remove Cart Trash can",
            categoryMap,
            isFacet = facetNames.isNotEmpty()
        )

        // "Facet | trash can" on a facet page, otherwise "Category | trash can". It is filed under
        // cartRemove, where the plus event uses cartAdd.
        val removeCart =
            if (facetNames.isNotEmpty()) {
                "Category | trash can".replace("Category", "Facet")
            } else {
                "Category | trash can"
            }
        eventData?.let {
            it.putAll(
                mutableMapOf(
                    "cartRemove" to removeCart,
                    "interactionname" to interactionName,
                    "searchProvider" to searchProvider
                )
            )
        }
    }
}
