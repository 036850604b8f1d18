/*
 * Defines a product tap on the Warehouse Savings screen as a fixed Adobe action event, built anew
 * by reportMySavingsProductClickEvent for each tap.
 */
package com.eldalix.app.warehouse.inventoryonhand.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class MySavingsProductClickEvent : AnalyticsEvent {

    override var eventName: String = "navclick"

    /**
     * No product identifiers are included, so every product tap sends this same map; navname
     * combines the page name with the action.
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
