/*
 * Builds an action-type analytics event for a warehouse search, sent only to Adobe, that carries
 * the user's query under a single data key.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSearchEvent(query: String) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Callers can add keys to this mutable map or replace the whole var after construction,
     * because the query is stored as passed.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "searchTerm" to query
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}
