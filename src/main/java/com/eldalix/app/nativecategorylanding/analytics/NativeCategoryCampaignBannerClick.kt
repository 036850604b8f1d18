/*
 * Adobe "espotclick" action event for a campaign banner tap, built from a category map merged with
 * extra espot data.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryCampaignBannerClick(
    additionalData: String?,
    categoryMap: Map<String, String>,
    facetNames: List<String>
) : AnalyticsEvent {
    override var eventName: String = "espotclick"
    override var eventData: MutableMap<String, Any>? = null
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    /**
     * eventData starts null, but this block always replaces it.
     */
    init {
        val categories = mutableMapOf<String, String>()
        categories.putAll(categoryMap)
        // Entries added here overwrite categoryMap entries with the same key, and "full url" is
        // removed after both are merged, whichever map supplied it.
        categories.putAll(getEspotAdditionalData(facetNames, categoryMap, additionalData))
        categories.remove("full url")
        eventData = categories.toMutableMap()
    }
}
