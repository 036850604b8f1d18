/*
 * Builds the click event for a quantity typed into a product card on a category or facet page,
 * with one class serving both adding and removing. It follows the same steps as the plus and trash
 * events: page fields without the URL, then the query string, then the cart keys. The result is
 * sent to Adobe as an "interactionclick" action.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class NativeCategoryLandingAddToCartTypedClickEvent(queryString: String?, categoryMap: Map<String, String>, isAdd: Boolean, facetNames: List<String>, searchProvider: String) :
    AnalyticsEvent {

    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = null
    override var analyticsProvider: List<AnalyticsProvider>? = null
    override var eventType: List<AnalyticsType>? = null

    init {
        // Facet pages take their base fields from getFacetPageName, which also drops searchterm
        // and sets pageType to "Facet".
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
        eventData?.let { it.putAll(queryParams) }
        var interactionName = updateInteractionNameWithBreadcrumb(
            "Category | {pageCrumbsTop} | Add to Cart Typed",
            categoryMap,
            isFacet = facetNames.isNotEmpty()
        )
        val cardTyped = if (facetNames.isNotEmpty()) {
            "Category | typed".replace("Category", "Facet")
        } else {
            "Category | typed"
        }
        // isAdd only picks the key. True files "Category | typed" (or "Facet | typed") under
        // cartAdd, and false files it under cartRemove. interactionname and searchProvider are the
        // same either way.
        eventData?.let {
            it.putAll(
                if (isAdd) {
                    mutableMapOf(
                        "cartAdd" to cardTyped,
                        "interactionname" to interactionName,
                        "searchProvider" to searchProvider
                    )
                } else {
                    mutableMapOf(
                        "cartRemove" to cardTyped,
                        "interactionname" to interactionName,
                        "searchProvider" to searchProvider
                    )
                }
            )
        }
    }
}
