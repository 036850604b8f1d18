/*
 * Builds a fixed Adobe action event for a navigation click on the In-Warehouse Savings page, and
 * the caller's navName follows the page title after a pipe.
 */
package com.eldalix.app.savings.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class SavingsCouponClickEvent(navName: String?) : AnalyticsEvent {

    override var eventName: String = "navclick"

    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "action" to "navclick",
            "pageName" to "In-Warehouse Savings",
            "pageType" to "Warehouse",
            "navName" to "In-Warehouse Savings | $navName"
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
