/*
 * Builds an Adobe navclick action event for a badge pill tap. The page data comes from the facet
 * page map or the category map, minus fullURL, and the init block then adds the pill's navname.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingPillBadgeAnalyticsEvent(
    pillBadgeLabel: String,
    categoryMap: Map<String, String>,
    facetNames: List<String>
) : AnalyticsEvent {

    override var eventName: String = "navclick"

    override var eventData: MutableMap<String, Any>? = if (facetNames.isNotEmpty()) {
        getFacetPageName(categoryMap, facetNames).minus("fullURL").toMutableMap()
    } else {
        categoryMap.minus("fullURL").toMutableMap()
    }

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE,
    )

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    /**
     * Kotlin runs initializers in textual order, so eventData is already built here. For example,
     * the label "Sale" gives "PLP Badge Pill | Sale".
     */
    init {
        eventData?.putAll(
            mutableMapOf(
                "navname" to "PLP Badge Pill | $pillBadgeLabel",
            ),
        )
    }
}
