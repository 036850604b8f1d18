/*
 * Describes tapping Add to List on an in-warehouse savings offer as an action event whose name
 * matches its action entry. Only the listAddLoc value tells it apart from the swipe variant, which
 * shares the same name and page fields.
 */
package com.eldalix.app.savings.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * User clicks "Add to List" for an in-warehouse savings offer.
 */
class SavingsAddToListClickEvent : AnalyticsEvent {
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    override var eventName: String = "addToList"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "action" to "addToList",
        "listAddLoc" to "Warehouse | Save to List",
        "pageName" to "In-Warehouse Savings",
        "pageType" to "Warehouse",
    )
}
