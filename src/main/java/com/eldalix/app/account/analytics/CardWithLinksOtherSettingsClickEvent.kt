/*
 * Supplies one analytics event, "navclick", for the App Settings link in the Settings section of
 * My Account, sent only to the Adobe provider as an action.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CardWithLinksOtherSettingsClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * The map is mutable, so callers may add or change keys before the event is sent.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "navname" to "My Account | Settings | App Settings",
            "pageName" to "My Account",
            "pageType" to "Account"
        )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
