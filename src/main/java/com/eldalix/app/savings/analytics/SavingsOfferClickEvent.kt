/*
 * Builds an Adobe navclick action event for a savings offer, and its only data entry is a
 * pipe-separated navName path.
 */
package com.eldalix.app.savings.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SavingsOfferClickEvent(promotionTitle: String, navName: String?) : AnalyticsEvent {

    override var eventName: String = "navclick"

    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("navName" to "Savings${navName?.let { " | $navName" } ?: ""} | $promotionTitle")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
