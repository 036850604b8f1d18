/*
 * Describes a state-type page-load event for the warehouse search screen, sent only to Adobe. It
 * has a fixed page name and type, plus the page the user came from.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSearchPageLoadEvent(lastVisitedPage: String) : AnalyticsEvent {
    override var eventName: String = "pageload"
    /**
     * Only previousPage changes from one instance to the next; the other three entries are
     * constants.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "pageName" to "Warehouse Selector | Warehouse Search",
        "pageType" to "Warehouse",
        "previousPage" to lastVisitedPage
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )
    /**
     * The state type, rather than action, separates this page view from the click events next to
     * it.
     */
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_STATE
    )

}
