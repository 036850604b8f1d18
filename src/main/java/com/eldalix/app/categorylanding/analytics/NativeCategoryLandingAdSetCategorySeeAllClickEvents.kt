/*
 * Builds an Adobe action event named "espotclick", like the category click, but its data is just a
 * copy of categoryMap plus one espotName entry.
 */
package com.eldalix.app.categorylanding.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeCategoryLandingAdSetCategorySeeAllClickEvents(
    espotName: String?,
    categoryMap: Map<String, String>,
) : AnalyticsEvent {
    override var eventName: String = "espotclick"
    override var eventData: MutableMap<String, Any>? = categoryMap.toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // A null espotName is sent as an empty string. This entry replaces any espotName key
        // already present in categoryMap.
        eventData?.putAll(
            mapOf(
                "espotName" to (espotName ?: "")
            )
        )
    }
}
