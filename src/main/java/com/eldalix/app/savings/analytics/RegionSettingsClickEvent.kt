/*
 * Describes a navigation click on Region Settings from the Savings screen as an action event for
 * one analytics provider, with the nav name as its only data entry.
 */
package com.eldalix.app.savings.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * User clicks Region Settings while being on the Savings screen.
 */
class RegionSettingsClickEvent : AnalyticsEvent {
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf<String, Any>(
        "navName" to "Savings | Region Settings"
    )
}
