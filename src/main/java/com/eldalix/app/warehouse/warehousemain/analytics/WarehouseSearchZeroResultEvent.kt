/*
 * Fixed event for a warehouse locator search that returns no results, sent only to Adobe. It uses
 * the uimsg event name and a message entry instead of an interaction name.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehouseSearchZeroResultEvent : AnalyticsEvent {

    override var eventName: String = "uimsg"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "uimsg" to "Warehouse Locator | Search Results | Zero Search Results"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )
    /**
     * It is typed as an action even though it reports a message rather than a click.
     */
    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )
}
