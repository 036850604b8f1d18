/*
 * Builds the Adobe action event "espotclick" for a tap on a category in an espot. Its data starts
 * as a new copy of categoryMap and is then extended with whatever getEspotAdditionalData returns
 * for the facet names and extra params.
 */
package com.eldalix.app.categorylanding.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class NativeCategoryLandingAdSetCategoryClickEvents(
    additionalParams: String?,
    categoryMap: Map<String, String>,
    facetNames: List<String>,
) : AnalyticsEvent {
    override var eventName: String = "espotclick"
    override var eventData: MutableMap<String, Any>? = categoryMap.toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // Runs after the copy, so any keys returned here overwrite same-named keys that came from
        // categoryMap.
        eventData?.putAll(getEspotAdditionalData(facetNames, categoryMap, additionalParams))
    }
}
