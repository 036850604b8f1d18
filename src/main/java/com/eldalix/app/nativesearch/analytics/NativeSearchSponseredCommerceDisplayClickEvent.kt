/*
 * Builds an Adobe action analytics event for a click on a sponsored espot in search results,
 * tagged with the espot name and the result type.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchSponseredCommerceDisplayClickEvent(
    espotName: String?,
    searchResultType: String?,
) :
    AnalyticsEvent {
    override var eventName: String = "espotclick"

    /**
     * Both nullable arguments fall back to an empty string, so both keys are always present; for
     * example, a null espotName still sends espotName with an empty value.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "searchResultType" to (searchResultType ?: ""),
        "espotName" to (espotName ?: "")
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )

}
