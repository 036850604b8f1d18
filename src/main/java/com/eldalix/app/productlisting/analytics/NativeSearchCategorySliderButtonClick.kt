/*
 * Builds an Adobe action event for a category slider button click on the search results page. The
 * interaction name is the result of getCategorySliderButtonAnalyticsString for the category name,
 * and the init block fills every property.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchCategorySliderButtonClick(
    categoryName: String,
    plpRefine: String,
) : AnalyticsEvent {
    override var eventName = ""

    override var eventData: MutableMap<String, Any>? =
        null

    override var analyticsProvider: List<AnalyticsProvider>? =
        null

    override var eventType: List<AnalyticsType>? = null

    init {
        eventName = "interactionclick"
        eventData =
            mutableMapOf(
                "interactionname" to
                    getCategorySliderButtonAnalyticsString(categoryName),
                "pageName" to "Search Results",
                "pageType" to "Search",
            )
        analyticsProvider =
            listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        eventType =
            listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
        // plpRefine is added only when non-empty, so an empty refinement leaves the key out of the
        // map rather than sending an empty value.
        if (plpRefine.isNotEmpty())eventData?.put("plpRefine", plpRefine)
    }
}
