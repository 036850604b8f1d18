/*
 * Defines a "navclick" action event for the sign-out link under My Account, sent to a single
 * provider.
 */
package com.eldalix.app.account.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class MyAccountSignOut : AnalyticsEvent {
    /**
     * Every property is a var with a fixed starting value, so any instance can be changed after it
     * is created.
     */
    override var eventName: String = "navclick"
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "My Account | Sign Out"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
}
