/*
 * Records the See Results tap on the refinement filters page as an Adobe interactionclick action,
 * folding chosen filters, an optional category and an optional sort into one plpRefine string.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchFilterAppliedAnalyticsEvent(
    selectedFiltersAnalytics: String,
    selectedCategory: String?,
    sortByAnalytics: String?,
) :
    AnalyticsEvent {
    override var eventName: String

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    override var eventData: MutableMap<String, Any>?
    private val plpRefine: String

    init {
        eventName = "interactionclick"
        // Parts are appended in a fixed order: filters, then category, then sort; only null skips
        // a part, so an empty category still adds its separators.
        val analytics = StringBuilder()
        analytics.append(selectedFiltersAnalytics)
        if (selectedCategory != null) {
            analytics.append(" | ")
            analytics.append("Shop By Category | ")
            analytics.append(selectedCategory)
        }
        if (sortByAnalytics != null) {
            analytics.append(", ")
            analytics.append(SORT_BY)
            analytics.append(" | ")
            analytics.append(sortByAnalytics)
        }
        // For example, filters "Color | Red", category "Shoes" and sort "Price" give "Color | Red
        // | Shop By Category | Shoes, sortBy | Price".
        plpRefine = analytics.toString()
        eventData = mutableMapOf(
            "interactionname" to "See Results",
            "pageName" to "Refinement Filters",
            "pageType" to "Search",
            "plpRefine" to plpRefine
        )
    }

    companion object {
        private const val SORT_BY = "sortBy"
    }
}
