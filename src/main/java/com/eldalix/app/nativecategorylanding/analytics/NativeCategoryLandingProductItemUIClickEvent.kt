/*
 * Builds a "navclick" action event for Adobe when a product tile on the category landing page is
 * tapped. The base map is the facet page map when facet names are given, otherwise the category
 * map. The parsed properties string and a product click flag are then added over it.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingProductItemUIClickEvent(properties: String?,categoryMap:Map<String,String>,facetNames:List<String>) : AnalyticsEvent {
    override var eventName: String = "navclick"

    override var eventData: MutableMap<String, Any>? = if (facetNames.isNotEmpty()) {
        getFacetPageName(categoryMap,facetNames).toMutableMap()
    } else {
        categoryMap.toMutableMap()
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        val propertiesWithoutCategory = parseStringToMap(properties ?: "").toMutableMap()
        // Only on facet pages does every "Category" in navname become "Facet". If navname is
        // absent, nothing is added.
        if (facetNames.isNotEmpty()) {
            propertiesWithoutCategory["navname"]?.let { navname ->
                propertiesWithoutCategory["navname"] = navname.replace(
                    "Category",
                    "Facet"
                )
            }
        }
        // Parsed keys replace base-map keys of the same name.
        eventData?.putAll(propertiesWithoutCategory)
        eventData?.putAll(mutableMapOf(Pair("productClick ", "1")))
    }
}
