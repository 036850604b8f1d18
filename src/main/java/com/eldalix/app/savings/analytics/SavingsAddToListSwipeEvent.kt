/*
 * Describes adding an in-warehouse savings offer to the list by swiping. It is sent as the same
 * addToList action event as the tap variant and is told apart only by its listAddLoc value of
 * "Warehouse | Swipe".
 */
package com.eldalix.app.savings.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * User swipe the offer in the list to add it to the list.
 */
class SavingsAddToListSwipeEvent : AnalyticsEvent {
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    override var eventName: String = "addToList"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "action" to "addToList",
        "listAddLoc" to "Warehouse | Swipe",
        "pageName" to "In-Warehouse Savings",
        "pageType" to "Warehouse",
    )
}
