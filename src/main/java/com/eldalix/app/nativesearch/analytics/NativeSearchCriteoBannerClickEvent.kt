/*
 * Sends the same espotclick payload shape as the commerce banner event, here for a Criteo banner
 * tap on search results, to Adobe as an action.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class NativeSearchCriteoBannerClickEvent(
    bannerDataSourceName: String?, searchString: String?
) :
    AnalyticsEvent {
    override var eventName: String = "espotclick"
    /**
     * A null banner name or search string becomes an empty string, so both keys are always present
     * in the payload.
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
