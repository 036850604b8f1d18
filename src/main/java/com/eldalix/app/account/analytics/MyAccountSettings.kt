/*
 * Defines a "navclick" action event for opening My Account from the settings menu, with a fixed
 * navname and one provider.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class MyAccountSettings : AnalyticsEvent {
    override var eventName: String = "navclick"
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    /**
     * The path names the menu first and the destination second, split by " | ".
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "Settings Menu | My Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
}
