/*
 * Ad component banner click, sent to Adobe as an espotclick action. The payload is the category
 * map copy with getEspotAdditionalData's espot and facet page values merged on top.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingAdComponentBannerClickEvent(espotName: String?, categoryMap: Map<String, String>,
                                                       facetNames: List<String>
): AnalyticsEvent {
    override var eventName: String = "espotclick"
    override var eventData: MutableMap<String, Any>? = categoryMap.toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        // The merge replaces values but does not remove keys, so fullURL from the copy is kept.
        eventData?.also {
            it += getEspotAdditionalData(facetNames, categoryMap, espotName)
        }
    }
}
