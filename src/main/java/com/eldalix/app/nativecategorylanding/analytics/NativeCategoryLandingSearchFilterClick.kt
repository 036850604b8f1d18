/*
 * Builds an "interactionclick" action event for Adobe when the filter control is tapped. It uses
 * the facet page map if facet names are given, else the category map.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingSearchFilterClick(categoryMap:Map<String,String>,facetNames:List<String>) :
    AnalyticsEvent {
    override var eventName : String = "interactionclick"
    /**
     * Both branches set interactionname to "Category | Filter", replacing any existing value even
     * on facet pages, and drop "full url".
     */
    override var eventData: MutableMap<String, Any>? = if (facetNames.isNotEmpty()) {
        getFacetPageName(categoryMap,facetNames).toMutableMap().apply {
            set("interactionname", "Category | Filter")
            remove("full url")
        }.toMutableMap()
    } else {
        categoryMap.toMutableMap().apply { set("interactionname", "Category | Filter")
            remove("full url")
        }.toMutableMap()
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
