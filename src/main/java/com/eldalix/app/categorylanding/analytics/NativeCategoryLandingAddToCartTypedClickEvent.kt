/*
 * Builds the Adobe action payload sent when a shopper types a new cart quantity on a category or
 * facet landing page. Construction follows a fixed order. First comes a base map from the category
 * data, or from getFacetPageName when facet names exist, minus fullURL. Then come the parsed
 * query-string pairs. Last come the typed-entry fields, which overwrite any query key of the same
 * name.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Analytics — category landing typed add-to-cart quantity change; reported as `cartAdd` when
 * [isAdd] is true, otherwise as `cartRemove`.
 */
class NativeCategoryLandingAddToCartTypedClickEvent(
    queryString: String?,
    categoryMap: Map<String, String>,
    isAdd: Boolean,
    facetNames: List<String>,
    searchProvider: String,
    attributionToken: String,
    experienceIds: String,
    entity: String,
    analyticsFilter: String,
    analyticsOrderBy: String
) : AnalyticsEvent {

    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = null
    override var analyticsProvider: List<AnalyticsProvider>? = null
    override var eventType: List<AnalyticsType>? = null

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

        // Query parameters are merged before the fixed fields below. A query key such as
        // searchProvider is therefore replaced by the constructor value.
        val queryParams = parseStringToMap(queryString ?: "")
        eventData?.putAll(queryParams)

        val interactionName = updateInteractionNameWithBreadcrumb(
            "Category | {pageCrumbsTop} | Add to Cart Typed",
            categoryMap,
            isFacet = facetNames.isNotEmpty()
        )
        val cartTypedValue = if (facetNames.isNotEmpty()) {
            "Category | typed".replace("Category", "Facet")
        } else {
            "Category | typed"
        }
        // Only one of cartAdd or cartRemove is ever present. With isAdd false and no facets, the
        // pair is cartRemove to "Category | typed"; with facets, the value becomes "Facet |
        // typed".
        val cartActionData: Pair<String, Any> = if (isAdd) {
            "cartAdd" to cartTypedValue
        } else {
            "cartRemove" to cartTypedValue
        }
        // The analytics filter and order values are stored under the shorter keys filter and
        // orderBy.
        val typedData = mutableMapOf<String, Any>(
            cartActionData,
            "interactionname" to interactionName,
            "searchProvider" to searchProvider,
            "attributionToken" to attributionToken,
            "experienceIds" to experienceIds,
            "entity" to entity,
            "filter" to analyticsFilter,
            "orderBy" to analyticsOrderBy
        )

        eventData?.putAll(typedData)
    }
}
