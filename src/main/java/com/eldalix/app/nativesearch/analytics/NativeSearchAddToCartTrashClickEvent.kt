/*
 * Builds an Adobe action event for removing a product with the trash-can button on search results.
 * It uses the same page fields as the plus event but a cartRemove entry, and merges in product
 * fields parsed from the id.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchAddToCartTrashClickEvent(
    productId: String?,
    searchResultType: String?,
    searchTerm: String,
    searchProvider: String
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType ?: ""),
        "cartRemove" to "Search | trash can",
        "interactionname" to "Search Results | Add to Cart Trash can",
        "searchTerm" to searchTerm,
        "searchProvider" to searchProvider
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // A null productId becomes an empty string before parsing, and parsed entries overwrite
        // any fixed entry with the same key.
        val productData =  parseStringToMap(productId ?: "")
        eventData?.putAll(productData)
    }
}
