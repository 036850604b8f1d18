/*
 * Describes the Region Settings link click, under Settings on My Account, as an Adobe "navclick"
 * action event.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * All four properties are var with defaults, so an instance can be created with no arguments and
 * adjusted afterwards.
 */
class CardWithLinksRegionSettingsClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "navname" to "My Account | Settings | Region Settings",
            "pageName" to "My Account",
            "pageType" to "Account"
        )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
