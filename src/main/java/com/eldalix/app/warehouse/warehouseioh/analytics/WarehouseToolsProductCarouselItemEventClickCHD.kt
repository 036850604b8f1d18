/*
 * Builds an analytics action event for a tap on a Featured Items carousel product. It packs the
 * three caller values and an image flag into one products string.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseToolsProductCarouselItemEventClickCHD(eVar55: String?, eVar59: String?, image: String?, eVar101: String?) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * A null or empty image gives "no" and anything else gives "yes". It is declared above
     * eventData so it is already set when the map is built.
     */
    var hasImg: String = if (image.isNullOrEmpty()) "no" else "yes"
    /**
     * Null arguments print as "null" in the template: eVar55 "A", eVar59 null, image "", eVar101
     * "B" give ";;1;;;eVar55=A|eVar59=null|eVar91=no|eVar101=B".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        Pair("pageName", "Warehouse Tools"),
        Pair("pageType", "Warehouse"),
        Pair("interactionname", "Warehouse Tools | Featured Items"),
        Pair("&&products", ";;1;;;eVar55=${eVar55}|eVar59=${eVar59}|eVar91=$hasImg|eVar101=${eVar101}")
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
