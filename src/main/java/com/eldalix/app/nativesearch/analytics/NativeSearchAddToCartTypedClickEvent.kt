/*
 * Builds an Adobe action event for a typed cart change on search results. Two flags choose which
 * cart entry is recorded, and product fields parsed from the id are merged in afterwards.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchAddToCartTypedClickEvent(
    productId: String?, searchResultType: String?, searchTerm: String, isAdd: Boolean,
    typedValue: Boolean,
    searchProvider: String
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType ?: ""),
        if (isAdd) {
            // isAdd picks the key and typedValue picks the value. For example, isAdd false with
            // typedValue true gives cartRemove "Search | typed", and both false give cartRemove
            // "Search | plus".
            if (typedValue) "cartAdd" to "Search | typed"
            else "cartAdd" to "Search | plus"
        } else {
            if (typedValue) "cartRemove" to "Search | typed"
            else "cartRemove" to "Search | plus"
        },
        "interactionname" to "Search Results | Add to Cart Typed",
        "searchTerm" to searchTerm,
        "searchProvider" to searchProvider
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // Parsed product entries go in last, replacing any fixed entry with the same key.
        val productData = parseStringToMap(productId ?: "")
        eventData?.putAll(productData)
    }
}
