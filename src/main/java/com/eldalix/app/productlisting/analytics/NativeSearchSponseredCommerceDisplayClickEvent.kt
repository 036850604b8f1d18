/*
 * Describes an Adobe espotclick action event for a sponsored display on search results, recording
 * the espot name and search result type alongside fixed page fields.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchSponseredCommerceDisplayClickEvent(espotName: String?, searchResultType: String?) : AnalyticsEvent {
    override var eventName: String = "espotclick"
    /**
     * Both null arguments become empty strings, so both keys are always present in the map.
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
