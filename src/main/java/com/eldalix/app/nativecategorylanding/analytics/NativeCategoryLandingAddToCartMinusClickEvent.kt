/*
 * Builds an Adobe interactionclick event for the add-to-cart minus button, assembled like the
 * add-to-cart event. The base map is chosen by whether facets exist, "full url" is removed and the
 * query string is merged. The remove label, interaction name and search provider are written last,
 * so they override earlier keys.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingAddToCartMinusClickEvent(
    queryString: String?,
    categoryMap: MutableMap<String, String>,
    facetNames: List<String>,
    searchProvider: String
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = null
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        eventData = if (facetNames.isNotEmpty()) {
            getFacetPageName(
                categoryMap,
                facetNames
            ).toMutableMap()
        } else {
            categoryMap.toMutableMap()
        }
        eventData?.remove("full url")
        // A null query string is parsed as an empty one.
        eventData?.putAll(parseStringToMap(queryString ?: ""))
        val interactionName =
            updateInteractionNameWithBreadcrumb(
                "Category | {pageCrumbsTop} | Add to Cart Minus",
                categoryMap,
                isFacet = facetNames.isNotEmpty()
            )
        // With facets present, the replace turns "Category | minus" into "Facet | minus";
        // otherwise the text is sent unchanged.
        val cartRemove = if (facetNames.isNotEmpty()) {
            "Category | minus".replace(
                "Category",
                "Facet"
            )
        } else {
            "Category | minus"
        }
        eventData?.putAll(
            mutableMapOf<String, Any>(
                "cartRemove" to cartRemove,
                "interactionname" to interactionName,
                "searchProvider" to searchProvider
            )
        )
    }
}
