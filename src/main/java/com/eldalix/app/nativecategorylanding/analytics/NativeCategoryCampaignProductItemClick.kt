/*
 * Builds an Adobe espotclick action for a product click from a copy of the category map, so these
 * steps leave the caller's map untouched. It then merges in the espot data for the facets and
 * espot name, and drops the "full url" entry.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Analytics event for when a user clicks on a product item from the campaign section
 */
class NativeCategoryCampaignProductItemClick(
    espotName: String?,
    categoryMap: Map<String, String>,
    facetNames: List<String>
) : AnalyticsEvent {
    override var eventName: String = "espotclick"
    override var eventData: MutableMap<String, Any>? = categoryMap.toMutableMap()
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        eventData?.putAll(
            getEspotAdditionalData(
                facetVal = facetNames,
                data = categoryMap,
                espotPageName = espotName
            )
        )
        // This runs after the merge, so the key is dropped even if the helper's result supplied
        // it.
        eventData?.remove("full url")
    }
}
