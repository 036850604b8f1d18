/*
 * Describes a quick filter category button tap on search results as an Adobe interactionclick
 * action whose payload embeds the category name twice.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchCategoryButtonQuickFilterClickEvent(categoryName: String) : AnalyticsEvent {
    override var eventName: String

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    override var eventData: MutableMap<String, Any>?

    init {
        eventName = "interactionclick"
        // For categoryName "Shoes" this yields interactionname "Search | Quick Filter | Shoes" and
        // plpRefine "Shop By Category | Shoes".
        eventData = mutableMapOf(
            "interactionname" to "Search | Quick Filter | $categoryName",
            "pageName" to "Search Results",
            "pageType" to "Search",
            "plpRefine" to "Shop By Category | $categoryName"
        )
    }
}
