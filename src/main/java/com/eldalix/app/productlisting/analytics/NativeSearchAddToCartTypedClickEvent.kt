/*
 * Builds an Adobe action event for a cart change on the search results page, where the quantity
 * was either typed or changed with the plus button. Two flags pick one of four cart entries, which
 * sits among the fixed page and search fields. Pairs parsed from parsedParams are merged last and
 * win on key clashes.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchAddToCartTypedClickEvent(
    parsedParams: String?,
    searchResultTypeParam: String?,
    searchTerm: String,
    isAddToCart: Boolean,
    isTyped: Boolean,
    searchProvider: String,
    attributionToken: String,
    experienceIds: String,
    entity: String,
    analyticsFilter: String,
    analyticsOrderBy: String,
) : AnalyticsEvent {
    override var eventName = ""

    override var eventData: MutableMap<String, Any>? = null

    override var analyticsProvider: List<AnalyticsProvider>? = null

    override var eventType: List<AnalyticsType>? = null

    init {
        eventName = "interactionclick"
        val searchResultType = searchResultTypeParam ?: ""
        // isAddToCart picks the key (cartAdd or cartRemove) and isTyped picks the value. For
        // example, isAddToCart false with isTyped true gives cartRemove to Search | typed.
        val cart =
            if (isAddToCart) {
                if (isTyped) {
                    "cartAdd" to "Search | typed"
                } else {
                    "cartAdd" to "Search | plus"
                }
            } else {
                if (isTyped) {
                    "cartRemove" to "Search | typed"
                } else {
                    "cartRemove" to "Search | plus"
                }
            }
        eventData =
            mutableMapOf(
                "pageName" to "Search Results",
                "pageType" to "Search",
                "searchResultType" to searchResultType,
                cart,
                "interactionname" to "Search Results | Add to Cart Typed",
                "searchTerm" to searchTerm,
                "searchProvider" to searchProvider,
                "attributionToken" to attributionToken,
                "experienceIds" to experienceIds,
                "entity" to entity,
                "filter" to analyticsFilter,
                "orderBy" to analyticsOrderBy,
            )
        analyticsProvider =
            listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        eventType =
            listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
        val map = parseStringToMap(parsedParams ?: "")
        map.let { eventData?.putAll(it) }
    }
}
