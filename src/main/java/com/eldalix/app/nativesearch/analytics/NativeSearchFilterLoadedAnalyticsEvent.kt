/*
 * Describes arrival on the refinement filters page as an Adobe event named pageload, with fixed
 * page fields and no constructor input.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchFilterLoadedAnalyticsEvent() :
    AnalyticsEvent {
    override var eventName: String = "pageload"

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    /**
     * Only pageName and pageType are sent; there is no interaction or action key.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "pageName" to "Refinement Filters",
            "pageType" to "Search",
        )
}
