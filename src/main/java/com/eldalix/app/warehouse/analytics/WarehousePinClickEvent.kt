/*
 * Records a tap on a map pin in the warehouse locator as an action event for Adobe.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class WarehousePinClickEvent: AnalyticsEvent {
    /**
     * Uses navclick with a navname key, where most click events here use interactionclick with
     * interactionname.
     */
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf("navname" to "Warehouse Locator | Map Pin")
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
