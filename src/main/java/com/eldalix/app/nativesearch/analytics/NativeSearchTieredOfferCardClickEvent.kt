/*
 * Builds an Adobe action analytics event for a tiered offer card click in search results,
 * identified only by its espot name.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchTieredOfferCardClickEvent(
    espotName: String?,
) :
    AnalyticsEvent {
    override var eventName: String = "espotclick"

    /**
     * This uses the same espotclick event name as the sponsored display event but leaves out
     * searchResultType; a null espotName is sent as an empty string.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "espotName" to (espotName ?: "")
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )

}
