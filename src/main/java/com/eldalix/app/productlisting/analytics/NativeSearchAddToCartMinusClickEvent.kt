/*
 * Describes an Adobe interactionclick action event for the minus control of add to cart on search
 * results. eventData starts empty, and the init block replaces it with the full map. The block
 * then merges in entries parsed from extraParams.
 */
package com.eldalix.app.productlisting.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeSearchAddToCartMinusClickEvent (
    extraParams: String?,
    searchResultType: String?,
    searchTerm: String,
    searchProvider: String
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * The init block below runs after this initializer and replaces this empty map.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    init {
        eventData = mutableMapOf(
            "pageName" to "Search Results",
            "pageType" to "Search",
            "searchResultType" to (searchResultType ?: ""),
            "cartRemove" to "Search | minus",
            "interactionname" to "Search Results | Add to Cart Minus",
            "searchTerm" to searchTerm,
            "searchProvider" to searchProvider
        )
        // Because the merge follows the map assignment, a parsed key such as pageName overrides
        // the fixed entry with the same key.
        val extraParamsMap = parseStringToMap(extraParams ?: "") // convert string to map
        eventData?.putAll(extraParamsMap)
    }
}
