/*
 * Builds an Adobe navclick action event for a tap on a product's extra swatch. A copy of the
 * category map is layered first, then the pairs parsed from the query string with navname
 * rewritten, then a product click flag.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingProductExcessSwatchItemUIClick(
    queryString: String?,
    categoryMap: Map<String, String>
) : AnalyticsEvent {

    override var eventName: String = "navclick"

    override var eventData: MutableMap<String, Any>? = categoryMap.toMutableMap()

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE,
    )

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // A null queryString is replaced by an empty string before parsing.
        var stringString = queryString?:""
        var stringMap = parseStringToMap(stringString).toMutableMap()
        // Every pipe is expanded, so "A | B" becomes "A | Swatches | B". A missing navname stays
        // missing.
        stringMap["navname"]?.let { stringMap["navname"] = it.replace("|", "| Swatches |") }
        // Parsed pairs overwrite category map entries that have the same key.
        eventData?.putAll(
            stringMap,
        )
        eventData?.putAll(
            mutableMapOf(
                "productClick " to "1",
            ),
        )
    }
}
