/*
 * Builds an espot click event on the search results page from an espot name and a result type. It
 * has no searchProvider key, unlike the product click event.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchPageClickEvent(
    espotName: String?,
    searchResultType: String?,
) : AnalyticsEvent {
    override var eventName = "espotclick"
    /**
     * Null inputs map to empty strings, so both keys are always present.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType ?: ""),
        "espotName" to (espotName ?: "")
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
