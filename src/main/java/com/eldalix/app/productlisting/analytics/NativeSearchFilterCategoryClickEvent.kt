/*
 * Describes the action event recorded when a category is chosen among search refinement filters,
 * reported only to the ANALYTICS_ADOBE provider.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchFilterCategoryClickEvent(
    categoryLinkName: String,
) : AnalyticsEvent {

    override var eventName: String = "plpCatRefine"

    /**
     * The link name is placed inside a fixed label, so "Shoes" yields "Shop By Category | Shoes
     * results".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Refinement Filters",
        "plpRefine" to "Shop By Category | $categoryLinkName results"
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
