/*
 * Builds an Adobe action event named espotclick for a commerce banner tap on the search results
 * page, recording the page name and type, the result type and the espot name.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchCommerceBannerClickEvent(eSpotName: String?, searchResultType: String?) :
    AnalyticsEvent {

    override var eventName: String = "espotclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType?: ""),
        "espotName" to (eSpotName ?: "")
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
