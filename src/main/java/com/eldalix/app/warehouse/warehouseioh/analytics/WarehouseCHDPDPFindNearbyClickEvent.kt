/*
 * Builds an Adobe action event for a Find Nearby tap on the inventory on hand product detail page.
 * The constructor values are read once, into the products string, so each tap needs a new
 * instance.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseCHDPDPFindNearbyClickEvent(
    eVar55: String?,
    eVar59: String?,
    imageUrl: String?,
    eVar101: String?
) :
    AnalyticsEvent {
    override var eventName: String = "interactionclick"

    /**
     * A null or empty imageUrl gives "no" and anything else gives "yes". It must stay above
     * eventData, because initializers run in declaration order and eventData's initializer reads
     * it.
     */
    var hasImg: String = if (imageUrl.isNullOrEmpty()) "no" else "yes"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "interactionname" to "Search | Inventory On Hand | PDP | Find Nearby",
        "pageName" to "Search | Inventory On Hand | PDP ",
        "pageType" to "Warehouse",
        "&&products" to ";;1;;;eVar55=${eVar55}|eVar59=${eVar59}|eVar91=${hasImg}|eVar101=${eVar101}",
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )

}
