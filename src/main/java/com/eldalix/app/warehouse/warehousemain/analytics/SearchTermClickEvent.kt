/*
 * Reports a warehouse search as a whsearch action event rather than an interactionclick. The raw
 * searchTerm travels unchanged under the searchTerm key and is sent only to the ADOBE provider.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SearchTermClickEvent(searchTerm: String) : AnalyticsEvent {
    override var eventName: String = "whsearch"
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("searchTerm" to searchTerm)
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
