/*
 * Builds the same Adobe action event as WarehouseCHDPDPFindNearbyClickEvent, but with the search
 * page's pageName and interactionname.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseCHDSearchInventoryFindNearbyClickEvent(
    eVar55: String?,
    eVar59: String?,
    imageUrl: String?,
    eVar101: String?
) : AnalyticsEvent {

    override var eventName: String = "interactionclick"

    var hasImg: String = if (imageUrl.isNullOrEmpty()) "no" else "yes"
    /**
     * Null constructor values print as the text null. For example, "A", "B", an empty imageUrl and
     * "C" give ";;1;;;eVar55=A|eVar59=B|eVar91=no|eVar101=C".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "interactionname" to "Search | Inventory On Hand | Find Nearby",
        "pageName" to "Search | Inventory On Hand",
        "pageType" to "Warehouse",
        "&&products" to ";;1;;;eVar55=${eVar55}|eVar59=${eVar59}|eVar91=${hasImg}|eVar101=${eVar101}",
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )

}
