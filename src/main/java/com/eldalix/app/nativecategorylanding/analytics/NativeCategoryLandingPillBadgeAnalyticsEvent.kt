/*
 * Builds a "navclick" action event for Adobe when a badge pill on the category landing page is
 * tapped. The base data is the facet page map when facet names are given, otherwise the category
 * map, with "full url" removed.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingPillBadgeAnalyticsEvent(pillBadgeLabel: String,categoryMap:Map<String,String>,facetNames:List<String>) :
    AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? = if (facetNames.isNotEmpty()) {
        getFacetPageName(categoryMap,facetNames).toMutableMap().apply {
            remove("full url")
        }.toMutableMap()
    } else {
        categoryMap.toMutableMap().apply { remove("full url") }.toMutableMap()
    }

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // This runs after eventData is set, so it replaces any navname from the base map. For
        // example, the label "Sale" gives "PLP Badge Pill | Sale".
        eventData?.putAll(mutableMapOf(Pair("navname", "PLP Badge Pill | $pillBadgeLabel")))
    }
}
