/*
 * Describes an "espotclick" action event sent to the Adobe provider, with fixed search-page fields
 * plus the espot name and result type taken from the constructor.
 */
package com.eldalix.app.productlisting.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeSearchPageClickEvent(espotName: String?, searchResultType: String?) : AnalyticsEvent {
    override var eventName: String = "espotclick"
    /**
     * A null espot name or result type is stored as an empty string, so both keys are always
     * present and no value in the map is null.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "pageName" to "Search Results",
            "pageType" to "Search",
            "searchResultType" to (searchResultType ?: ""),
            "espotName" to (espotName ?: ""),
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
