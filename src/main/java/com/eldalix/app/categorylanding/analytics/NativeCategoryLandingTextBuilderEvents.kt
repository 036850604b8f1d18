/*
 * Builds an Adobe action event named Native Category Landing Page whose data reports an
 * espotclick. Unlike the tap events, it takes only pageName and pageType from the category map;
 * the map's other entries are not copied.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingTextBuilderEvents(
        espotNameString: String,
    categoryMap: MutableMap<String, String>,
    facetNames: MutableList<String>)
    : AnalyticsEvent {
    override var eventData: MutableMap<String, Any>? = null
    override var eventName: String = "Native Category Landing Page"
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    /**
     * Start as Category but are always replaced in init, which runs after these initializers.
     */
    private var pageName: String = "Category"
    private var pageType: String = "Category"

    init {
        // Taken from the category map, falling back to "Category".
        pageName = categoryMap.getNonEmptyOrDefault("pageName", "Category")
        pageType = categoryMap.getNonEmptyOrDefault("pageType", "Category")

        // For espotNameString Deals, espotName becomes Category | Deals.
        eventData = mutableMapOf(
                "action" to "espotclick",
                "espotName" to "Category | $espotNameString",
                "pageName" to pageName,
                "pageType" to pageType
        )
    }
}
