/*
 * Describes a fixed action event for tapping the directions arrow on the Find Nearby inventory
 * page. It takes no input, so every instance carries the same name and data.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Adds the Analytics event for a directions arrow click on the Find Nearby inventory page.
 */
class FindNearbyArrowDirectionClickEvent : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Holds only constant strings. The interaction name is the page name with " | Directions"
     * appended.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "interactionname" to "Search | Inventory On Hand | Find Nearby | Directions",
        "pageName" to "Search | Inventory On Hand | Find Nearby",
        "pageType" to "Warehouse"
    )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
