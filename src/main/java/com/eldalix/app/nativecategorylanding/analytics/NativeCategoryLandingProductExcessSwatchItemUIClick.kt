/*
 * Builds a "navclick" action event for Adobe when an extra swatch on a product tile is tapped. It
 * starts from a copy of the category map, lays the parsed properties string over it and marks the
 * tap as a product click.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingProductExcessSwatchItemUIClick(properties: String?,categoryMap:Map<String,String>) : AnalyticsEvent {
    override var eventName: String = "navclick"

    override var eventData: MutableMap<String, Any>? = categoryMap.toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {

        val properties = parseStringToMap(properties ?: "").toMutableMap()
        val navName = properties["navname"]?.let {
            // Every "|" gets " Swatches |" after it, so "A | B" becomes "A | Swatches | B".
            it.replace("|","| Swatches |")
        }

        navName?.let { properties["navname"] = it }

        eventData?.putAll(properties)
        eventData?.putAll(mutableMapOf(Pair("productClick ", "1")))
    }
}
