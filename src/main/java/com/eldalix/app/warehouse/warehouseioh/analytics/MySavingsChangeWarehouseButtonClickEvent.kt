/*
 * Fixed navclick action, sent to the Adobe provider, for the Change Warehouse button on the
 * Warehouse Savings page.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class MySavingsChangeWarehouseButtonClickEvent : AnalyticsEvent {

    override var eventName: String = "navclick"

    /**
     * The action entry repeats the eventName literal. The two are separate strings, so renaming
     * one leaves the other unchanged.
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
