/*
 * Defines the espotclick action event for Adobe analytics, which carries the Search Results page
 * fields plus the espot name and the search result type.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class AdComponentBannerClickEvent(espotName: String?, searchResultType: String?) :
    AnalyticsEvent {

    override var eventName: String = "espotclick"
    /**
     * Null constructor arguments are stored as empty strings, because the map holds non-null Any
     * values.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType ?: ""),
        "espotName" to (espotName ?: "")
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
