/*
 * Provides the "navclick" action event for the Reset App data link in the Settings section of My
 * Account, sent to Adobe only.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CardWithLinksResetAppDataClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * Each new instance builds its own map, so changes to one event's data do not affect another.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf(
            "navname" to "My Account | Settings | Reset App data",
            "pageName" to "My Account",
            "pageType" to "Account"
        )
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
