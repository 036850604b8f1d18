/*
 * Defines the Change Warehouse tap on the Warehouse Savings screen as a fixed Adobe action event;
 * reportChangeWarehouseSavingsButtonClick creates a new instance for each tap.
 */
package com.eldalix.app.warehouse.inventoryonhand.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class MySavingsChangeWarehouseButtonClickEvent : AnalyticsEvent {

    override var eventName: String = "navclick"

    /**
     * Shares pageName and pageType with the savings page load and adds navname to mark which
     * control was tapped.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "navclick",
        "pageName" to "Warehouse Savings",
        "pageType" to "Warehouse",
        "navname" to "Change Warehouse"
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
