/*
 * Builds a fixed Adobe action event for an espot click on the In-Warehouse Savings page, carrying
 * the espot name beside constant page fields.
 */
package com.eldalix.app.savings.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SavingsEspotClickEvent(espotName: String?) : AnalyticsEvent {

    override var eventName: String = "espotclick"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "espotclick",
        "espotName" to (espotName ?: ""),
        "pageName" to "In-Warehouse Savings",
        "pageType" to "Warehouse"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
