/*
 * Builds an "interactionclick" action event for Adobe when a product swatch is tapped. The base
 * map is the facet page map or the category map, without "full url", and the parsed properties are
 * added over it.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingProductSwatchItemUIClick(properties:String?,categoryMap:Map<String,String>,facetNames:List<String>) : AnalyticsEvent {
    override var eventName: String = "interactionclick"

    override var eventData: MutableMap<String, Any>? =  if (facetNames.isNotEmpty()) {
        getFacetPageName(categoryMap,facetNames).toMutableMap().apply {
            remove("full url")
        }.toMutableMap()
    } else {
        categoryMap.toMutableMap().apply { remove("full url") }.toMutableMap()
    }

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    init {

        // Replacing the text before parsing turns a navname key into interactionname. Because this
        // works on the raw string, any "navname" inside values changes too.
        val properties = parseStringToMap(properties?.replace("navname", "interactionname") ?: "").toMutableMap()
        val isFacets = facetNames.isNotEmpty()
        val navName = if (isFacets) "Facet" else "Category"
        // "Search Results" becomes "Facet" when facet names were given, otherwise "Category".
        val interactionName = properties["interactionname"]?.let { interactionName->
            interactionName.replace("Search Results",navName)
        }

        interactionName?.let { properties["interactionname"] = it }

        eventData?.putAll(properties)
    }
}
