/*
 * Builds an Adobe interactionclick action event for a product swatch click on search results.
 * Fixed page fields, the result type and the search term come first, then entries parsed from
 * interactionName.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchProductSwatchItemUIClickEvent(interactionName: String?, searchResultType: String?, searchTerm: String) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType ?: ""),
        "searchTerm" to searchTerm,
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    /**
     * This runs after the eventData initializer, so putAll lets parsed keys overwrite fixed ones.
     * The replace call changes every occurrence of the substring, including inside values.
     */
    init {
        // Swatch clicks report their keys as interactionname instead of navname
        eventData?.putAll(parseStringToMap(interactionName?.replace("navname", "interactionname") ?: ""))
    }
}
