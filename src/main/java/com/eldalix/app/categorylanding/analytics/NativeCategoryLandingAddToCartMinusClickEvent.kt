/*
 * Builds an Adobe "interactionclick" event for the minus control on a category or facet listing.
 * It uses the same base map and additionalParams merge as the add-to-cart click. It records the
 * step under cartRemove and sends only searchProvider from the search context.
 */
package com.eldalix.app.categorylanding.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeCategoryLandingAddToCartMinusClickEvent(
    additionalParams: String?,
    categoryMap: Map<String, String>,
    facetNames: List<String>,
    searchProvider: String
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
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
            "Category | {pageCrumbsTop} | Add to Cart Minus",
            categoryMap,
            isFacet = facetNames.isNotEmpty()
        )
        // Starts as "Category | minus". When there is any facet name, replace turns it into "Facet
        // | minus"; the match is case-sensitive because ignoreCase is false.
        var category = "Category | minus"
        if (facetNames.isNotEmpty()) {
            category = category.replace(
                "Category",
                "Facet", false
            )
        }
        // Written after the parsed additionalParams, so cartRemove, interactionname and
        // searchProvider override any same-named parsed keys.
        eventData?.putAll(
            mapOf(
                "cartRemove" to category,
                "interactionname" to interactionName,
                "searchProvider" to searchProvider
            )
        )
    }
}
