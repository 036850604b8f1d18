/*
 * Describes the analytics event for a click on the Order Cookie Trays button of the cake ordering
 * form, reported as a navclick action to Adobe only.
 */
package com.eldalix.app.warehouse.warehousecakeorder.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseOrderCookieTrayButtonClickOnCakeOrderFormEvent: AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * Each instance builds its own mutable map, so keys added to one event do not leak into other
     * events.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "pageName" to "Cake Ordering",
        "pageType" to "Warehouse",
        "navname" to  "Cake Ordering | Order Cookie Trays"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
