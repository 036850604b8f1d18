/*
 * Fixed navclick action, sent to the Adobe provider, for a product tap on the Warehouse Savings
 * page.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class MySavingsProductClickEvent : AnalyticsEvent {

    override var eventName: String = "navclick"

    /**
     * navname joins the page label and the action with " | ", the same separator used in the
     * header event's labels.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "pageName" to "Warehouse Savings",
        "pageType" to "Warehouse",
        "navname" to "Warehouse Savings | product click"
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
