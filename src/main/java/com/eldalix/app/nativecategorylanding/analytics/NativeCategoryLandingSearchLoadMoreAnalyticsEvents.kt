/*
 * Builds an "interactionclick" action event for Adobe when Load More is tapped. It takes the facet
 * page map or the category map, then adds interactionname "Load More" and the parsed properties.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingSearchLoadMoreAnalyticsEvents(properties:String?,categoryMap:Map<String,String>,facetNames:List<String>) : AnalyticsEvent {
    override var eventName : String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = if (facetNames.isNotEmpty()) {
        getFacetPageName(categoryMap,facetNames).toMutableMap()
    } else {
        // Without facets, "pageOffset" and "prodListNum" are dropped. The facet branch keeps
        // whatever the facet map holds.
        categoryMap.minus("pageOffset").minus("prodListNum").toMutableMap()
    }
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        val properties = parseStringToMap(properties ?: "")
        eventData?.put("interactionname", "Load More")
        // This is added after "Load More", so a parsed interactionname replaces it.
        eventData?.putAll(properties)
    }
}
