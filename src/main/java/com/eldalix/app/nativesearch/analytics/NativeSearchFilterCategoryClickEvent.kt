/*
 * Describes an Adobe action event for picking a category refinement filter. The event name, page
 * name and providers are fixed, and only the category link name varies.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchFilterCategoryClickEvent(
    categoryLinkName: String,
): AnalyticsEvent {
    override var eventName = "plpCatRefine"
    /**
     * Example: categoryLinkName "Shoes" gives plpRefine "Shop By Category | Shoes results".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Refinement Filters",
        "plpRefine" to "Shop By Category | $categoryLinkName results",
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
