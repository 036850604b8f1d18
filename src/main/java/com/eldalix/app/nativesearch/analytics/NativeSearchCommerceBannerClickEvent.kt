/*
 * Reports an espotclick action to Adobe for a banner tap on search results, carrying the banner
 * source name and the search string.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class NativeSearchCommerceBannerClickEvent(
    bannerDataSourceName: String?, searchString: String?
) :
    AnalyticsEvent {
    override var eventName: String = "espotclick"
    /**
     * Both inputs fall back to an empty string because the map's values must be non-null Any, so
     * both keys are still sent.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "pageName" to "Search Results",
            "pageType" to "Search",
            "searchResultType" to (searchString ?: ""),
            "espotName" to (bannerDataSourceName ?: ""),
        )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
