/*
 * Carries a ui message action event for the My Account page, where only the message text varies
 * per instance.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DmcSignInMessageEvent(var message: String) : AnalyticsEvent {
    override var eventName: String = "uimsg"
    /**
     * Built at construction, so reassigning message afterwards leaves the stored uimsg unchanged.
     */
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf<String, Any>(
            "uimsg" to message,
            "pageName" to "My Account",
            "pageType" to "Account",
        )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
