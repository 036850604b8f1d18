/*
 * Adobe "espotclick" action event for a campaign header button tap, built the same way as the
 * banner click event.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryCampaignHeaderButtonClick(
    additionalData: String?,
    categoryMap: Map<String, String>,
    facetNames: List<String>
) : AnalyticsEvent {
    override var eventName: String = "espotclick"
    override var eventData: MutableMap<String, Any>? = null
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    /**
     * eventData starts null, but this block always fills it with a fresh map.
     */
    init {
        val categories = mutableMapOf<String, String>()
        categories.putAll(categoryMap)
        // Entries from getEspotAdditionalData replace categoryMap values with matching keys;
        // removing "full url" afterwards drops it from either source.
        categories.putAll(getEspotAdditionalData(facetNames, categoryMap, additionalData))
        categories.remove("full url")
        eventData = categories.toMutableMap()
    }
}
