/*
 * Reports choosing current location as an action-type "whsearch" analytics event with a fixed
 * search term, sent only to ANALYTICS_ADOBE.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CurrentLocationClickEvent : AnalyticsEvent {
    override var eventName: String = "whsearch"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String,Any>().apply {
        // This key is camel-case searchTerm, unlike the lower-case keys that the other events use.
        this["searchTerm"] = "current location"
    }

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
