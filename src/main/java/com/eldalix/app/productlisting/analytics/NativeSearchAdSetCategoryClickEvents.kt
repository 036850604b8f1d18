/*
 * Creates an espotclick Adobe action event for a category click in a native search ad set,
 * identified by its espot name.
 */
package com.eldalix.app.productlisting.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeSearchAdSetCategoryClickEvents(
    espotName: String?,
) : AnalyticsEvent {
    override var eventName: String = "espotclick"
    /**
     * It uses the same event name as the banner click event but has no searchResultType entry, and
     * a null espot name is stored as an empty string.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Search Results",
        "pageType" to "Search",
        "espotName" to (espotName ?: "")
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
