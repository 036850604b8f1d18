/*
 * Builds a fixed click event for the Clear All action on the refinement filters page. Every field
 * is a constant, so each instance sends identical data to the ANALYTICS_ADOBE provider as an
 * action.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeSearchFiltersClearedAnalyticsEvent : AnalyticsEvent {
    override var eventName = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to "Clear All",
        "pageName" to "Refinement Filters",
        "pageType" to "Search"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
