/*
 * Describes a tap on a category pill on the Savings screen as an action event. The category name
 * is put into the interaction name, so a null name yields the text "Category Pills | null".
 */
package com.eldalix.app.savings.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * User clicks a Category Pill on the Savings screen.
 */
class SavingsCategoryPillClickEvent(categoryName: String?): AnalyticsEvent {
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    override var eventName: String = "interactionclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "action" to "interactionclick",
        "interactionname" to "Category Pills | $categoryName",
        "pageName" to "In-Warehouse Savings",
        "pageType" to "Warehouse"
    )
}
