package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Adds the Analytics event for a click on a tile in Warehouse Tools.
 * @param navName the name of the navigation in the tile clicked.
 */
class AncillaryTilesButtonClick(navName: String) : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * navname prefixes the tile's name with the page, so "Gas" gives "Warehouse Tools | Gas".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Warehouse Tools",
        "pageType" to "Warehouse",
        "navname" to "Warehouse Tools | $navName"
    )
    /**
     * Sent only to Adobe, as an action event.
     */
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
