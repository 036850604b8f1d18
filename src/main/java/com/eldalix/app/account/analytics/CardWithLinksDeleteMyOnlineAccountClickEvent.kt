/*
 * Represents a tap on the Delete My Online Account link under Settings as a preset analytics
 * action event.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class CardWithLinksDeleteMyOnlineAccountClickEvent() : AnalyticsEvent {
    /**
     * Shares the name "navclick" with the other link events, so only navname in the payload tells
     * them apart.
     */
    override var eventName: String = "navclick"
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "My Account | Settings | Delete My Online Account",
        "pageName" to "My Account",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
