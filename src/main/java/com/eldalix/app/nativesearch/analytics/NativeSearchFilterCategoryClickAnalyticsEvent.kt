/*
 * Builds an Adobe interactionclick action for a category tap on the refinement filters page,
 * passing the caller's filter string through unchanged as plpRefine.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class NativeSearchFilterCategoryClickAnalyticsEvent(
    selectedFiltersAnalytics: String,
) :
    AnalyticsEvent {
    override var eventName: String

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    override var eventData: MutableMap<String, Any>?

    init {
        eventName = "interactionclick"
        // The payload uses an action key set to plpCatRefine instead of interactionname, and
        // carries no pageType entry.
        eventData = mutableMapOf(
            "action" to "plpCatRefine",
            "pageName" to "Refinement Filters",
            "plpRefine" to selectedFiltersAnalytics,
        )
    }
}
